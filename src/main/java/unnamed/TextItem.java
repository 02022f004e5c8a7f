/*
 * OSS result type that also carries a text string and a hint, both set through plain setters.
 */
package unnamed;

import com.alibaba.sdk.android.oss.model.OSSResult;

public class TextItem extends OSSResult {
    //文本内容
    public String text;
    public String hint;

    public void setText(String text) {
        this.text = text;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
