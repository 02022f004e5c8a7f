package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class CallObservable<T> extends Observable<h40<T>> {

  public final w4<T> call;

  public CallObservable(w4<T> originalCall) {
    this.call = originalCall;
  }

  @Override public void subscribeActual(Observer<? super h40<T>> observer) {
    // Clone the call for each new observer.
    w4<T> call = this.call.clone();
    CallDisposable disposable = new CallDisposable(call);
    observer.onSubscribe(disposable);

    if (disposable.isDisposed()) {
      return;
    }

    boolean terminated = false;
    try {
      h40<T> response = call.execute();

      if (!disposable.isDisposed()) {
        observer.onNext(response);
      }

      if (!disposable.isDisposed()) {
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
      Exceptions.throwIfFatal(t);
      if (terminated) {
        RxJavaPlugins.onError(t);
      } else if (!disposable.isDisposed()) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }
  }

  public static final class CallDisposable implements Disposable {
    public final w4<?> call;
    public volatile boolean disposed;

    public CallDisposable(w4<?> call) {
      this.call = call;
    }

    @Override public void dispose() {
      disposed = true;
      call.cancel();
    }

    @Override public boolean isDisposed() {
      return disposed;
    }
  }
}
