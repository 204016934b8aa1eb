package analytics;

class HttpRequestConfig extends ApnConfig {
  final RequestQueue3 owner;

  HttpRequestConfig(RequestQueue3 x0, RequestConfig param, boolean b) {
      super(param, b);
      owner = x0;
  }

  /**
   * @return 443 when HTTPS is configured, else 80.
   */
  @Override
  public int getPort() {
    if(hasParameter("HTTPS"))
      return 443;
    else
      return 80;
  }

  /**
   * <p>Get a request parameter; "request.type" is always POST.</p>
   *
   * @param key Key of the wanted parameter.
   * @return Parameter value.
   */
  @Override
  public String getParameter(String key) {
    if("request.type".equals(key))
      return "POST";
    else
      return super.getParameter(key);
  }
}
