package io.realm;

/** Part of the in-memory Realm stand-in (see Realm): the schema-level view a migration works on. */
public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
        this.schema = new RealmSchema(this);
    }
}
