/*
 * Turns a Spring Data page of bean objects into a list of strings by reading one named property
 * from each element through reflection.
 */
package norrerio.kanzhucailib.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.springframework.data.domain.Page;

public class U  {
    /**
     * Reads the named field of each page element through its getter and
     * collects the non-null values as strings.
     */
    public static List<String> pageToListString(Page paged, String field) throws  Exception  {
        List<String > listRes =  new ArrayList<>();
        try  {
            for (Object one : paged) {
                Class<?> clazz = one.getClass();
                // Only fields declared on the element's own class are found, not inherited ones; a
                // missing name throws NoSuchFieldException.
                Field declaredField = one.getClass().getDeclaredField(field);
                // This JavaBeans constructor requires both a getter and a setter for the property,
                // or it throws IntrospectionException.
                PropertyDescriptor pd = new PropertyDescriptor(declaredField.getName(), clazz);
                Method getMethod = pd.getReadMethod();
                if (getMethod.invoke(one) !=  null ) {
                    listRes.add(getMethod.invoke(one).toString());
                }
            }
            return  listRes;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw  new Exception("pageToList 数据转换出错",e);
        }
    }
}
