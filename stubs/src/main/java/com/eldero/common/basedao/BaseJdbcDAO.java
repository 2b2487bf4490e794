/*
 * Stand-in for the maker's framework base DAO (com.eldero.common.basedao.BaseJdbcDAO).
 * The entity type E comes from the subclass's generic superclass; its table from @Table, its
 * columns from the @Column fields (lower-cased field names) and its key from @Id. Statements run
 * through Spring's NamedParameterJdbcTemplate: a collection expands inside IN(:x), a bound name the
 * SQL does not use is ignored. Rows map to E by column label, case-insensitively, onto any field.
 */
package com.eldero.common.basedao;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.KeyHolder;

public abstract class BaseJdbcDAO<K, E> {

	protected NamedParameterJdbcTemplate jdbcTemplate;

	private final Class<E> entityClass;
	private final Map<String, Field> fields = new HashMap<String, Field>();
	private final List<Field> columns = new ArrayList<Field>();
	private Field idField;

	@SuppressWarnings("unchecked")
	protected BaseJdbcDAO() {
		Type type = getClass().getGenericSuperclass();
		while (!(type instanceof ParameterizedType)) {
			type = ((Class<?>) type).getGenericSuperclass();
		}
		entityClass = (Class<E>) ((ParameterizedType) type).getActualTypeArguments()[1];
		for (Class<?> c = entityClass; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				fields.put(field.getName().toLowerCase(), field);
				if (field.isAnnotationPresent(Column.class)) {
					columns.add(field);
				}
				if (field.isAnnotationPresent(Id.class)) {
					idField = field;
				}
			}
		}
	}

	@Autowired
	public void setDataSource(DataSource dataSource) {
		this.jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
	}

	protected String getTableName() {
		return entityClass.getAnnotation(Table.class).name();
	}

	protected String getIdName() {
		return idField.getName().toLowerCase();
	}

	protected Query createQuery(String sql) {
		return new Query(sql);
	}

	protected String getEntitySql() {
		StringBuilder sql = new StringBuilder("SELECT ");
		for (int i = 0; i < columns.size(); i++) {
			sql.append(i == 0 ? "" : ",").append(columns.get(i).getName().toLowerCase());
		}
		return sql.append(" FROM ").append(getTableName()).toString();
	}

	private String pagedSql(Query query) {
		String sql = query.getSql();
		if (query.getPageSize() > 0) {
			int offset = (Math.max(query.getPageNo(), 1) - 1) * query.getPageSize();
			sql += " LIMIT " + offset + "," + query.getPageSize();
		}
		return sql;
	}

	private MapSqlParameterSource params(Query query) {
		MapSqlParameterSource source = new MapSqlParameterSource();
		for (Map.Entry<String, Object> entry : query.getParameters().entrySet()) {
			Object value = entry.getValue();
			// an empty list inside IN() matches nothing instead of breaking the SQL
			if (value instanceof Collection && ((Collection<?>) value).isEmpty()) {
				value = Collections.singletonList(null);
			}
			source.addValue(entry.getKey(), value);
		}
		return source;
	}

	private final RowMapper<E> entityMapper = new RowMapper<E>() {
		public E mapRow(ResultSet rs, int rowNum) throws SQLException {
			try {
				E entity = entityClass.newInstance();
				ResultSetMetaData meta = rs.getMetaData();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					Field field = fields.get(JdbcUtils.lookupColumnName(meta, i).toLowerCase());
					if (field != null) {
						field.set(entity, convert(JdbcUtils.getResultSetValue(rs, i, field.getType()), field.getType()));
					}
				}
				return entity;
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	};

	private static Object convert(Object value, Class<?> type) {
		if (value instanceof Number && (type == Integer.class || type == int.class)) {
			return ((Number) value).intValue();
		}
		if (value instanceof Boolean && (type == Integer.class || type == int.class)) {
			return ((Boolean) value) ? 1 : 0;
		}
		return value;
	}

	public List<E> queryForEntities(Query query) {
		return jdbcTemplate.query(pagedSql(query), params(query), entityMapper);
	}

	public E queryForEntity(Query query) {
		List<E> list = queryForEntities(query);
		return list.isEmpty() ? null : list.get(0);
	}

	public E queryForEntityById(K id) {
		Query query = createQuery(getEntitySql() + " WHERE " + getIdName() + "=:id");
		query.addParameter("id", id);
		return queryForEntity(query);
	}

	public List<Map<String, Object>> queryForList(Query query) {
		return jdbcTemplate.queryForList(pagedSql(query), params(query));
	}

	public Integer queryForInteger(Query query) {
		List<Map<String, Object>> rows = queryForList(query);
		if (rows.isEmpty() || rows.get(0).isEmpty()) {
			return 0;
		}
		Object value = rows.get(0).values().iterator().next();
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean execute(Query query) {
		jdbcTemplate.update(query.getSql(), params(query));
		return true;
	}

	public boolean delete(Query query) {
		return execute(query);
	}

	public boolean update(UpdateSql updateSql) {
		return execute(updateSql.toQuery());
	}

	private Object valueOf(Field field, Object entity) {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Inserts the non-null columns of the entity. An id that is set (not null, not 0) is kept;
	 * otherwise the generated key is set on the entity and returned as an Integer.
	 */
	public Object insert(E entity) {
		StringBuilder names = new StringBuilder();
		StringBuilder values = new StringBuilder();
		MapSqlParameterSource source = new MapSqlParameterSource();
		Object id = valueOf(idField, entity);
		boolean idSet = id != null && !(id instanceof Number && ((Number) id).longValue() == 0);
		for (Field field : columns) {
			Object value = valueOf(field, entity);
			if (value == null || (field == idField && !idSet)) {
				continue;
			}
			String name = field.getName().toLowerCase();
			names.append(names.length() == 0 ? "" : ",").append(name);
			values.append(values.length() == 0 ? "" : ",").append(':').append(name);
			source.addValue(name, value);
		}
		String sql = "INSERT INTO " + getTableName() + " (" + names + ") VALUES (" + values + ")";
		if (idSet) {
			jdbcTemplate.update(sql, source);
			return id;
		}
		KeyHolder keyHolder = new GeneratedKeyHolder();
		jdbcTemplate.update(sql, source, keyHolder, new String[] { getIdName() });
		Integer key = keyHolder.getKey().intValue();
		try {
			idField.set(entity, key);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return key;
	}

	/**
	 * Writes every updatable column (nulls included) of the row with the entity's id.
	 */
	public boolean update(E entity) {
		StringBuilder sets = new StringBuilder();
		MapSqlParameterSource source = new MapSqlParameterSource();
		for (Field field : columns) {
			if (field == idField || !field.getAnnotation(Column.class).update()) {
				continue;
			}
			String name = field.getName().toLowerCase();
			sets.append(sets.length() == 0 ? "" : ",").append(name).append("=:").append(name);
			source.addValue(name, valueOf(field, entity));
		}
		source.addValue("id_", valueOf(idField, entity));
		jdbcTemplate.update("UPDATE " + getTableName() + " SET " + sets + " WHERE " + getIdName() + "=:id_", source);
		return true;
	}

	public boolean deleteById(K id) {
		Query query = createQuery("DELETE FROM " + getTableName() + " WHERE " + getIdName() + "=:id");
		query.addParameter("id", id);
		return delete(query);
	}

	public boolean deleteByIds(List<K> ids) {
		Query query = createQuery("DELETE FROM " + getTableName() + " WHERE " + getIdName() + " IN (:ids)");
		query.addParameter("ids", ids);
		return delete(query);
	}

	/**
	 * The next value of a column: its largest value plus one, as text.
	 */
	public String getStrMaxKey(String table, String column) {
		Query query = createQuery("SELECT IFNULL(MAX(" + column + "),0)+1 FROM " + table);
		return String.valueOf(queryForInteger(query));
	}
}
