/*
 * FrameProvider whose every method throws NoSuchMethodError, so no call returns a frame, readiness
 * flag or code.
 */
package unnamed;

public final class StubRequest implements FrameProvider {

    @Override
    public final SerializableMessage getFrame() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isReady() {
        throw new NoSuchMethodError();
    }

    @Override
    public final int getCode() {
        throw new NoSuchMethodError();
    }

}
