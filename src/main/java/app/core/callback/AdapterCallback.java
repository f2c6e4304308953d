package app.core.callback;

import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;

public interface AdapterCallback {
    void onSelectionChanged(CorphbInfo corphbInfo);

    void onFrameWorkClick(CorpFrameWork corpFrameWork);
}
