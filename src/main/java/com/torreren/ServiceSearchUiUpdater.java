package com.torreren;

import com.torreren.entity.ServiceEntity;

import java.util.List;

class ServiceSearchUiUpdater implements Runnable {
    final ServiceSearchLoadTask owner;
    private final List<ServiceEntity> categories;
    private final List<String> keys;

    ServiceSearchUiUpdater(ServiceSearchLoadTask owner, List<ServiceEntity> categories, List<String> keys) {
        this.owner = owner;
        this.categories = categories;
        this.keys = keys;
    }

    @Override
    public void run() {
        // Replaces allServices and their search keys with what the helper returned, so each key
        // stays at its service's index.
        this.owner.activity.allServices.clear();
        this.owner.activity.allServices.addAll(categories);
        this.owner.activity.searchKeys.clear();
        this.owner.activity.searchKeys.addAll(keys);
        // The adapter shares the activity's list rather than a copy.
        this.owner.activity.gridAdapter.entities = this.owner.activity.allServices;
        this.owner.activity.gridAdapter.notifyDataSetChanged();
    }
}
