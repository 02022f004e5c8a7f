package unnamed;

/**
 * AsyncEventQueue is a Runnable that delivers queued events asynchronously.
 */

public final class AsyncEventQueue implements Runnable {

  public final EventBus bus;
  public final PendingPostQueue queue;

  public volatile boolean running;


  public AsyncEventQueue(EventBus bus) {
    this.bus = bus;
    queue = new PendingPostQueue();
  }


  //入队事件，未运行时交给线程池分发
  public void post(Subscription target, Object event) {
    PendingPost entry = PendingPost.obtainPendingPost(target, event);
    // Enqueue and the running check share the lock with run's final empty check, so a new event is
    // never left without a worker.
    synchronized (this) {
      queue.enqueue(entry);
      if (!running) {
        running = true;
        bus.getExecutorService().execute(this);
      }
    }
  }

  @Override
  public void run() {
    try {
      for (; ; ) {
        PendingPost entry = queue.poll(1000);
        if (entry == null) {
          synchronized (this) {
            if ((entry = queue.poll()) == null) {
              running = false;
              return;
            }
          }
        }
        bus.invokeSubscriber(entry);
      }
    } catch (InterruptedException e) {
      new StringBuilder().append(Thread.currentThread().getName()).append(" was interruppted");
    } finally {
      // Also reset on interruption, so the next post starts a new run.
      running = false;
    }
  }
}
