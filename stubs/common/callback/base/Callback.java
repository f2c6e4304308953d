// Stands in for the callback marker interface of the app's common library module (no artifact is served).
package common.callback.base;

public interface Callback {
}
