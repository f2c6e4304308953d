/*
 * Success callback for CallCardTemplatePresenter that passes each received BaseBean unchanged to
 * that presenter's view through addResult.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class AddResultConsumer implements Consumer<BaseBean> {
    final CallCardTemplatePresenter presenter;

    AddResultConsumer(CallCardTemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        presenter.view.addResult(baseBean);
    }
}
