package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.delegate.LogReporter;
import com.kwai.adclient.kscommerciallogger.delegate.LogSink;
import com.kwai.adclient.kscommerciallogger.model.LogEvent;

import org.json.JSONObject;

/**
 * Process-wide logger reached through getInstance. Sink, reporter and common params stay null, and
 * both flags stay false, until init is called.
 */
public final class CommercialLogger {
    @Nullable
    private LogSink sink;
    @Nullable
    private LogReporter reporter;
    @Nullable
    private JSONObject commonParams;
    private boolean isDebug = false;
    private boolean logEnabled = false;

    private CommercialLogger() {
    }

    @NonNull
    public static CommercialLogger getInstance() {
        return Holder.getInstance();
    }

    /**
     * Returns at once while no sink is set, so events logged before init give no sink output.
     */
    private void process(@NonNull LogEvent logEvent) {
        if (sink == null) {
            return;
        }

        String str = null;
        if (logEvent.getCategory() != null) {
            str = logEvent.getCategory().value;
        }
        if (logEvent.getType() != null) {
            logEvent.getType().getValue();
        }
        logEvent.getEventId();
        LogUtils.format(logEvent.getMessage());
        LogUtils.format(logEvent.getExtraParam());
    }

    /**
     * Each call overwrites all five fields, so a null commonParams clears any earlier value.
     */
    public final void init(@NonNull LogSink sink, @NonNull LogReporter reporter, @Nullable JSONObject commonParams,
            boolean isDebug, boolean logEnabled) {
        this.sink = sink;
        this.reporter = reporter;
        this.commonParams = commonParams;
        this.isDebug = isDebug;
        this.logEnabled = logEnabled;
    }

    public final JSONObject getCommonParams() {
        return commonParams;
    }

    public final boolean isLogEnabled() {
        return logEnabled;
    }

    public final boolean isDebug() {
        return isDebug;
    }  
    
    /**
     * Null events are dropped. The reporter gets the event name and the event's toString text, and
     * is skipped while none is set.
     */
    public final void log(LogEvent logEvent) {
        if (logEvent == null) {
            return;
        }
        process(logEvent);
        if (reporter != null) {
            reporter.report(logEvent.getEventName(), logEvent.toString());
        }
    }

    public static final class Holder {
        private static CommercialLogger instance;

        /**
         * Creates the instance on the first call; later calls return that same object.
         */
        public static CommercialLogger getInstance() {
            if (instance == null) {
                instance = new CommercialLogger();
            }
            return instance;
        }
    }
}
