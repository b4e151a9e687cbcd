/*
 * Builds one shared SchemaTypeSystem when the class is initialized, by loading
 * com.bea.xbean.schema.SchemaTypeSystemImpl through this holder's class loader and passing the
 * holder's Class to its one-argument constructor. Class objects looked up by name are cached in
 * two static fields. Any failure surfaces as a RuntimeException thrown during class
 * initialization.
 */
package talletix.system.sFCE97F612C00DF6694864E4278B6ED2C;

import com.bea.xml.SchemaTypeSystem;

public class TypeSystemHolder
{
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    private TypeSystemHolder()
    {
    }

    private static final SchemaTypeSystem loadTypeSystem()
    {
        try
        {
            ClassLoader loader = (typeSystemHolderClass != null ? typeSystemHolderClass : (typeSystemHolderClass = loadClassLiteral("talletix.system.sFCE97F612C00DF6694864E4278B6ED2C.TypeSystemHolder"))).getClassLoader();
            // Initializing the implementation with the holder's own loader resolves it from the
            // same classpath that loaded the holder.
            Class system_class = Class.forName("com.bea.xbean.schema.SchemaTypeSystemImpl", true, loader);
            return (SchemaTypeSystem)system_class.getConstructor(new Class[] {
                classClass != null ? classClass : (classClass = loadClassLiteral("java.lang.Class"))
            }).newInstance(new Object[] {
                typeSystemHolderClass != null ? typeSystemHolderClass : (typeSystemHolderClass = loadClassLiteral("talletix.system.sFCE97F612C00DF6694864E4278B6ED2C.TypeSystemHolder"))
            });
        }
        catch(ClassNotFoundException e)
        {
            // Only the implementation lookup lands here; loadClassLiteral turns its own misses
            // into NoClassDefFoundError, an Error that neither catch clause takes.
            throw new RuntimeException("Cannot load com.bea.xbean.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch(Exception e)
        {
            // Covers reflection failures such as a missing Class constructor, instantiation errors
            // or a result that is not a SchemaTypeSystem.
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }

    static Class loadClassLiteral(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }

    /**
     * These have no initializers, so values cached while typeSystem is being built are not reset
     * afterwards.
     */
    static Class typeSystemHolderClass;
    static Class classClass;

}
