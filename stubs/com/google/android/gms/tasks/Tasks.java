// Stand-in for Google Play services' Tasks factory (play-services-tasks), which is not served here.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        return new Done<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Done<>(null, exception);
    }

    private static final class Done<T> extends Task<T> {
        private final T result;
        private final Exception exception;

        Done(T result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public T getResult() {
            // Throws IllegalStateException for a failed task, unlike Play services, which throws
            // RuntimeExecutionException.
            if (exception != null) throw new IllegalStateException("Task failed", exception);
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }
    }
}
