/*
 * Stand-in for cupboard-tools' nl.littlerobots.cupboard.tools.convert.GsonFieldConverter (not
 * served by any registry): a Cupboard field converter that stores a field as its Gson JSON text.
 */
package nl.littlerobots.cupboard.tools.convert;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.FieldConverter;

public class GsonFieldConverter<T> implements FieldConverter<T> {
    private final Gson gson;
    private final Type type;

    public GsonFieldConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T fromCursorValue(Cursor cursor, int columnIndex) {
        return cursor.isNull(columnIndex) ? null : gson.<T>fromJson(cursor.getString(columnIndex), type);
    }

    @Override
    public void toContentValue(T value, String key, ContentValues values) {
        if (value == null) {
            values.putNull(key);
        } else {
            values.put(key, gson.toJson(value, type));
        }
    }

    @Override
    public EntityConverter.ColumnType getColumnType() {
        return EntityConverter.ColumnType.TEXT;
    }
}
