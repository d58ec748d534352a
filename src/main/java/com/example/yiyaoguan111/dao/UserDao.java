/*
 * Maps UserEntity objects to rows of the USER table through greenDAO's AbstractDao, keyed by a
 * Long. The static createTable and dropTable manage the schema, bindValues copies entity fields
 * into an insert statement, and setEntity copies cursor columns back for both readEntity
 * overloads. Binding and reading go by column position, not by name, so Properties, createTable,
 * bindValues and setEntity must agree on the order. getloggedUser returns the first stored row.
 */
package com.example.yiyaoguan111.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.example.yiyaoguan111.entity.UserEntity;
import com.google.gson.Gson;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 用户表数据库操作
 *
 */
public class UserDao extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Ordinal n of each Property is its column position: bindValues uses n + 1 as the 1-based
     * parameter index and setEntity reads offset + n. For example, Avatar (3) binds at 4 and is
     * read at offset + 3.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Logined_at = new Property(2, String.class, "logined_at", false, "LOGINED_AT");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Weibo_binded = new Property(4, String.class, "weibo_binded", false, "WEIBO_BINDED");
        public final static Property Qq_binded = new Property(5, String.class, "qq_binded", false, "QQ_BINDED");
        public final static Property Logined = new Property(6, String.class, "logined", false, "LOGINED");
    };


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already has the table without throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        
        StringBuffer buffer = new StringBuffer(0);
        // The column order here must match the Properties ordinals, because rows are read back by
        // position.
        buffer.append("CREATE TABLE " + constraint + "'USER' ( ");
        buffer.append("ID  INTEGER AUTO_INCREMENT PRIMARY KEY,");
        buffer.append("USERNAME TEXT ,");
        buffer.append("LOGINED_AT TEXT ,");
        buffer.append("AVATAR TEXT ,");
        buffer.append("WEIBO_BINDED TEXT ,");
        buffer.append("QQ_BINDED TEXT ,");
        buffer.append("LOGINED TEXT );");
        db.execSQL(buffer.toString());
        
        
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // SQLite parameters are 1-based, so the id, which has ordinal 0, goes to index 1.
        stmt.bindLong(1, entity.getId());
 
        String username = entity.getUsername();
        // A null username leaves parameter 2 unbound, which SQLite stores as NULL.
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String logined_at = entity.getLogined_at();
        if (logined_at != null) {
            stmt.bindString(3, logined_at);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }else{
        	stmt.bindString(4, "");
        }
        
        // Logined has ordinal 6, so it binds at index 7.
        String logined = entity.getLogined();
        if (logined != null) {
            stmt.bindString(7, logined);
        }

    }

    /** @inheritdoc */
    @Override
    protected Long getKey(UserEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset; a NULL ID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Copies the SQLite row id into the entity after an insert, so later updates and deletes
        // by key address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Reads each column at offset + its Property ordinal into the given entity and returns that
     * same instance.
     */
    private UserEntity setEntity(Cursor cursor, UserEntity entity, int offset){
    	
		Gson gson = new Gson();

        entity.setId(cursor.getLong(offset + 0));
        entity.setUsername(cursor.getString(offset + 1));
        entity.setLogined_at(cursor.getString(offset + 2));
        entity.setAvatar(cursor.getString(offset + 3));
        entity.setLogined(cursor.getString(offset + 6));
		return entity;
    }
    

    /** @inheritdoc */
    @Override
    protected UserEntity readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity for each row, while the overload below refills an instance the
        // caller already holds.
        UserEntity entity = new UserEntity();
        return setEntity(cursor, entity, offset);
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, UserEntity entity, int offset) {
    	setEntity(cursor, entity, offset);
     }

    /** 用戶从数据库中查询实体类 */
    public UserEntity getloggedUser(){
  
    	// Lists every row with no filter or ordering and returns the first one, or null when the
    	// table is empty. With two stored users, it returns whichever row the query yields first.
    	QueryBuilder<UserEntity> queryBuilder = queryBuilder();
        List<UserEntity> list = queryBuilder.list();
        
        if (list != null) {
			if (list.size() > 0) {
				return list.get(0);
			}else {
				return null;
			}
		} else {
			return null;
		}
    }
 
}
