package com.torreren;

class ServiceSearchUiUpdater implements Runnable {
    final ServiceSearchLoadTask owner;

    ServiceSearchUiUpdater(ServiceSearchLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The adapter shares the activity's list rather than a copy.
        this.owner.activity.gridAdapter.entities = this.owner.activity.allServices;
        this.owner.activity.gridAdapter.notifyDataSetChanged();
    }
}
