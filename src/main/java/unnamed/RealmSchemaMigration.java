package unnamed;

/**
 * The migration MyApplication's Realm configuration names: CameraDbMigration, which takes a stored
 * schema from version 0 up to 32, one version at a time.
 */
public class RealmSchemaMigration extends CameraDbMigration {
}
