// Stand-in for android.arch.lifecycle.MutableLiveData (android.arch.lifecycle:livedata-core is not on Maven
// Central): a LiveData whose value anyone may set.
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
