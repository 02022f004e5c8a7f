package unnamed;

public interface LifecycleAware {
    void onStart();
}
