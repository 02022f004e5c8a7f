/*
 * Enum of the HTTP and HTTPS URL schemes, whose toString yields the lowercase scheme text.
 */
package unnamed;

public enum Scheme {
  HTTP("http"),
  HTTPS("https");



  public final  String value;



  Scheme(String value) {
    this.value = value;
  }


  @Override
  public String toString() {
    return value;
  }
}
