/*
 * Runs a unit-contacts search on the owning fragment when an RxJava stream delivers a yes/no
 * answer, using the customer id, name and list position captured at construction.
 */
package com.talromex.cloud.contacts;

import io.reactivex.functions.Consumer;

class ConfirmDeleteConsumer implements Consumer<Boolean> {
    final ContactsItemActionListener owner;
    final String customerId;
    final String name;
    final int position;

    ConfirmDeleteConsumer(final ContactsItemActionListener owner, final String customerId, final String name, final int position) {
        this.owner = owner;
        this.customerId = customerId;
        this.name = name;
        this.position = position;
    }

    /**
     * Only true starts the search, and false does nothing; a null Boolean fails when it is
     * unboxed.
     */
    @Override
    public void accept(final Boolean aBoolean) throws Exception {
        if (aBoolean) {
            this.owner.fragment.searchUnitContacts(this.customerId, this.name, this.position);
        }
    }
}
