/*
 * Empty map singleton built over EmptyMapProvider.of() with size 0; readResolve hands back
 * INSTANCE whenever a copy is deserialized.
 */
package unnamed;

public class EmptyImmutableMap2 extends ImmutableMapBase<Object, Object> {
	public static final long serialVersionUID = 0;

	public static final EmptyImmutableMap2 INSTANCE = new EmptyImmutableMap2();

	public EmptyImmutableMap2() {
		super(EmptyMapProvider.of(), 0);
	}

	private Object readResolve() {
		return INSTANCE;
	}

}
