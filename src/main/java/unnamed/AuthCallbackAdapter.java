package unnamed;

/**
 * Forwards the single callback a() to e() on the stored view.
 */
public class AuthCallbackAdapter implements com.baidu.oauth.sdkbqt.auth.i.f {
  public final com.baidu.oauth.sdkbqt.view.a_2 view;

  public AuthCallbackAdapter(com.baidu.oauth.sdkbqt.view.a_2 v) {
    this.view = v;
  }

  @Override
  public void a() {
    this.view.e();
  }
}
