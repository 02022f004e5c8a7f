package unnamed;

import java.lang.reflect.Type;

/**
 * Static wrappers that only delegate to GsonParser and GsonSerializer.
 */
public abstract class JsonUtils
{
    public static final Object fromJson(String paramString, Type paramType)
    {
        return GsonParser.fromJson(paramString, paramType);
    }
    
    public static String toJson(Object model)
    {
        return GsonSerializer.toJson(model);
    }
    
}
