package unnamed;

public final class SingleTypeAdapterFactory implements sx0 {
    public final rx0 adapter;
    public final Class typeClass;
    public final Class boundClass;

    @Override
    public String toString() {
        return "Factory[type=" + this.typeClass.getName() + "+" + this.boundClass.getName() + ",adapter=" + this.adapter + "]";
    }

    @Override
    public <T> rx0<T> a(dx0 gson, sz0<T> type) {
        Class rawType = type.a;
        if (rawType == this.boundClass || rawType == this.typeClass) {
            return (rx0<T>) this.adapter;
        }
        return null;
    }

    /**
     * The bound class comes before the type class.
     */
    public SingleTypeAdapterFactory(Class boundClass, Class typeClass, rx0 adapter) {
        this.boundClass = boundClass;
        this.typeClass = typeClass;
        this.adapter = adapter;
    }
}
