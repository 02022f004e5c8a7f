package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Stores install info as JSON in SharedPreferences under "install_info".
 */
public final class InstallInfoStore implements ms.bz.bd.c.s1 {
	
	public final Context context;
	
	public InstallInfoStore(Context context) {
		this.context = context;
	}
	@Override
	public final void a(@NonNull InstallInfo info) {
		InstallPrefs.getInstance(context)
		   .putString("install_info", info.toJson().toString());
	}
	
	/**
	 * Returns null when reading or parsing fails; any exception is caught here.
	 */
	public final InstallInfo loadInstallInfo() {
		try {
			SharedPreferences sp = context.getSharedPreferences("ug_install_op_pref", Context.MODE_PRIVATE);
			String info = sp.getString("install_info", null);
			return InstallInfo.parse(info);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public interface Callback {}

}
