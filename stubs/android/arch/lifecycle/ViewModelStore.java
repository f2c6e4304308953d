// Stand-in for android.arch.lifecycle.ViewModelStore (android.arch.lifecycle:viewmodel 1.1.1 is not on Maven Central).
// The support library 28 FragmentActivity and Fragment create one and clear it when they are destroyed for good.
// No class of this project keeps view models in it, so it holds none.
package android.arch.lifecycle;

public class ViewModelStore {

    public final void clear() {
    }
}
