/*
 * Builds Gson type adapters for classes that carry @JsonAdapter. create reads the annotation from
 * the requested raw type and, when it is present, hands it to createAdapter. createAdapter
 * instantiates the annotation's class through the stored ConstructorConstructor and turns that
 * instance into a TypeAdapter according to its kind. Types without the annotation get null, so
 * Gson goes on to its other factories.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class AnnotatedAdapterFactory implements TypeAdapterFactory
{
	/**
	 * Holds the ConstructorConstructor used to instantiate the annotated adapter classes, not a
	 * Gson instance.
	 */
	public final ConstructorConstructor gson;

	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
	{
		JsonAdapter annotation = typeToken.getRawType().getAnnotation(JsonAdapter.class);
		if (annotation != null)
			return (TypeAdapter<T>) createAdapter(this.gson, gson, typeToken, annotation);
		return null;
	}

	public TypeAdapter<?> createAdapter(ConstructorConstructor constructorConstructor, Gson gson,
		TypeToken<?> typeToken, JsonAdapter annotation)
	{
		TypeToken<?> adapterToken = TypeToken.get(annotation.value());
		Object instance = constructorConstructor.get(adapterToken).construct();
		TypeAdapter adapter;
		if (instance instanceof TypeAdapter)
			adapter = (TypeAdapter) instance;
		else if (instance instanceof TypeAdapterFactory)
			adapter = ((TypeAdapterFactory) instance).create(gson, typeToken);
		else if (instance instanceof JsonSerializer || instance instanceof JsonDeserializer)
		{
			JsonSerializer serializer = instance instanceof JsonSerializer ? (JsonSerializer) instance : null;
			JsonDeserializer deserializer =
				instance instanceof JsonDeserializer ? (JsonDeserializer) instance : null;
			// A class that implements only one of the two interfaces passes null for the other
			// side to TreeTypeAdapter.
			adapter = new TreeTypeAdapter(serializer, deserializer, gson, typeToken, null);
		}
		else
			throw new IllegalArgumentException("Invalid attempt to bind an instance of " + instance.getClass().getName()
				+ " as a @JsonAdapter for " + typeToken.toString() + ". @JsonAdapter value must"
				+ " be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
		// A TypeAdapterFactory may return null for this type; null is then returned unchanged and
		// nullSafe wrapping is skipped.
		if (adapter != null && annotation.nullSafe())
			adapter = adapter.nullSafe();
		return adapter;
	}

	public AnnotatedAdapterFactory(ConstructorConstructor constructorConstructor)
	{
		gson = constructorConstructor;
	}
}
