// Stand-in for android.arch.lifecycle.ViewModelStoreOwner (android.arch.lifecycle:viewmodel 1.1.1 is not on Maven Central).
// The support library 28 FragmentActivity and Fragment implement it.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}
