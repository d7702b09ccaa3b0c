/*
 * Unit tests for this package's JSON binding helpers, run through Gson. The Excluder tests build a
 * Gson that registers an Excluder as a type adapter factory, then check what is written and what
 * is read. The EnumSetConstructor test takes generic types from the two fields declared below it.
 * The ObjectAllocator test checks the exact messages thrown for types that can't be instantiated.
 */
package app.json.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.ConstructorConstructor;

import java.lang.reflect.Type;
import java.util.AbstractList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class JsonBindTest {
    /**
     * The class the exclusion strategy targets; its default code "x" appears in the output only
     * when Secret is not skipped on write.
     */
    static class Secret {
        String code = "x";
    }

    /**
     * The secret field is the one a class-level strategy drops, while name stays in the output
     * either way and gives a fixed baseline.
     */
    static class Holder {
        Secret secret = new Secret();
        String name = "n";
    }

    /**
     * Each call builds a fresh Gson, so each toJson or fromJson sees only the Excluder passed in.
     */
    private static Gson gson(Excluder excluder) {
        return new GsonBuilder().registerTypeAdapterFactory(excluder).create();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void excluderWritesAnonymousValuesAsNullAndSkipsThemOnRead() throws Exception {
        // For an anonymous class, the default excluder returns an adapter that writes null and
        // reads any JSON as null, here an object holding an array.
        Runnable callback = new Runnable() {
            @Override
            public void run() {
            }
        };
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) (TypeAdapter<?>) Excluder.DEFAULT.create(new Gson(), TypeToken.get(callback.getClass()));
        assertEquals("null", adapter.toJson(callback));
        assertNull(adapter.fromJson("{\"a\":[1,2]}"));
        // For an ordinary nested class with no exclusions, create returns null, so Gson falls back
        // to its normal adapters.
        assertNull(Excluder.DEFAULT.create(new Gson(), TypeToken.get(Holder.class)));
    }

    @Test
    public void strategiesSkipAClassInTheirDirectionOnly() {
        ExclusionStrategy skipSecret = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return clazz == Secret.class;
            }
        };
        // Skipping on serialization only: the output drops secret, yet reading still fills it, so
        // read.secret.code becomes y.
        Excluder onWrite = new Excluder();
        onWrite.serializationStrategies = Collections.singletonList(skipSecret);
        assertEquals("{\"name\":\"n\"}", gson(onWrite).toJson(new Holder()));
        Holder read = gson(onWrite).fromJson("{\"secret\":{\"code\":\"y\"}}", Holder.class);
        assertEquals("y", read.secret.code);

        // Skipping on deserialization only: the output keeps secret in field order, while the
        // secret in the input is not used and the field ends up null.
        Excluder onRead = new Excluder();
        onRead.deserializationStrategies = Collections.singletonList(skipSecret);
        assertEquals("{\"secret\":{\"code\":\"x\"},\"name\":\"n\"}", gson(onRead).toJson(new Holder()));
        assertNull(gson(onRead).fromJson("{\"secret\":{\"code\":\"y\"},\"name\":\"m\"}", Holder.class).secret);
    }

    @Test
    public void enumSetConstructorBuildsEmptySetAndRejectsRawOrWildcardTypes() throws Exception {
        // The ConstructorConstructor is given no instance creators and an empty filter list.
        ConstructorConstructor constructors = new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList());
        // The declared type EnumSet<TimeUnit> supplies the element class, so construct yields an
        // empty TimeUnit set.
        Type typed = JsonBindTest.class.getDeclaredField("units").getGenericType();
        assertEquals(EnumSet.noneOf(TimeUnit.class), new EnumSetConstructor(constructors, typed).construct());
        // A raw EnumSet and EnumSet<?> name no concrete enum class, so each must throw
        // JsonParseException with the Invalid EnumSet type prefix.
        for (Type bad : new Type[] {EnumSet.class, JsonBindTest.class.getDeclaredField("anyUnits").getGenericType()}) {
            try {
                new EnumSetConstructor(constructors, bad).construct();
                fail("accepted " + bad);
            } catch (JsonParseException e) {
                assertTrue(e.getMessage().startsWith("Invalid EnumSet type: "));
            }
        }
    }

    /**
     * These fields are read only by reflection, for their generic types; their values are never
     * used.
     */
    EnumSet<TimeUnit> units;
    EnumSet<?> anyUnits;

    @Test
    public void assertInstantiableRejectsInterfacesAndAbstractClasses() {
        // A concrete class passes without throwing, while interfaces and abstract classes each get
        // their own message naming the class.
        ObjectAllocator.assertInstantiable(Holder.class);
        try {
            ObjectAllocator.assertInstantiable(List.class);
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals("Interface can't be instantiated! Interface name: java.util.List", e.getMessage());
        }
        try {
            ObjectAllocator.assertInstantiable(AbstractList.class);
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals("Abstract class can't be instantiated! Class name: java.util.AbstractList", e.getMessage());
        }
    }
}
