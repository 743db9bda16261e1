package unnamed;

public class CallbackAdapter extends d0<k0.a, k0, Void> {
    /**
     * Casts the untyped dispatch arguments and forwards only arg; arg2 is dropped.
     */
    public static final d0.a<k0.a, k0, Void> callback = new d0.a() {
        @Override
        public void a(Object callbackObject, Object senderObject, int arg, Object arg2) {
            k0.a callback2 = (k0.a) callbackObject;
            k0 sender = (k0) senderObject;
            callback2.a(sender, arg);
        }
    };

    public CallbackAdapter() {
        super(callback);
    }
}
