package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public abstract class ServiceMethod<T> {
  /**
   * Request parsing runs before the return-type checks, so its errors surface first. A void return
   * type always throws here.
   */
  public static <T> ServiceMethod<T> parseAnnotations(Retrofit retrofit, Method method) {
    RequestFactory requestFactory = RequestFactory.b(retrofit, method);

    Type returnType = method.getGenericReturnType();
    if (Utils.j(returnType)) {
      throw Utils.m(
          method,
          "Method return type must not include a type variable or wildcard: %s",
          returnType);
    }
    if (returnType == void.class) {
      throw Utils.m(method, "Service methods cannot return void.");
    }

    return HttpServiceMethod.f(retrofit, method, requestFactory);
  }

  @Nullable public abstract T invoke(Object[] args);
}
