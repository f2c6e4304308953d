// Stand-in for android.arch.lifecycle.ViewModel (android.arch.lifecycle:viewmodel 1.1.1 is not on Maven Central):
// the support library 28 LoaderManager keeps its loaders in one.
package android.arch.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}
