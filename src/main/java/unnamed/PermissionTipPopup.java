package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valmedex.hbao.databinding.PopPermissionTipBinding;

/**
 * Says at the top of the screen what a permission is for while the system asks for it.
 */
public class PermissionTipPopup extends PopupWindow {

    public PopPermissionTipBinding binding;

    public PermissionTipPopup(Activity activity, String title, String content) {
        binding = PopPermissionTipBinding.inflate(LayoutInflater.from(activity));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(binding.getRoot());
        binding.titleText.setText(title);
        binding.contentText.setText(content);
    }
}
