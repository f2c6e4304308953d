/*
 * Receives the delete result on the main thread and, for true, reloads the department summary for
 * the same enterprise and list position.
 */
package com.talromex.cloud.home_page.unitmember;

import io.reactivex.functions.Consumer;

class UnitMemberDeleteResultConsumer implements Consumer<Boolean> {
    final UnitMemberDeleteListener outer;
    final String corpId;
    final String corpCode;
    final int position;

    UnitMemberDeleteResultConsumer(UnitMemberDeleteListener unitMemberDeleteListener, String str, String str2, int i) {
        this.outer = unitMemberDeleteListener;
        this.corpId = str;
        this.corpCode = str2;
        this.position = i;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if (aBoolean.booleanValue()) {
            // Arguments go corpCode first, then corpId. False would skip the reload, though the
            // delete step only ever emits true.
            this.outer.activity.loadDeptSummary(this.corpCode, this.corpId, this.position);
        }
    }
}
