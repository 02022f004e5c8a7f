/*
 * Only when enabled is true, builds a message holding the current thread's name and the content,
 * then lets it go unused.
 */
package unnamed;

/**
 * 拼接当前线程名与内容的调试信息（不做输出）
 */
public class ThreadLog {

    public static boolean enabled;

    public static void log(String content) {
        if (enabled) {
            new StringBuilder().append("Thread name is\uff1a").append(Thread.currentThread().getName())
                    .append("\nContent is\uff1a").append(content);
        }
    }
}
