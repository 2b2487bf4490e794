/*
 * Stand-in for the maker's framework class (com.eldero.common.view.tree.TreeNode): one node of a
 * tree in the "simple data" form of a zTree (id, pId, name, url, target, open, isParent, ...).
 * Only what is set is written out.
 */
package com.eldero.common.view.tree;

import java.util.LinkedHashMap;
import java.util.Map;

public class TreeNode {
	private String id;
	private String pId;
	private String name;
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public static TreeNode getInstance(String id, String pId, String name) {
		TreeNode node = new TreeNode();
		node.id = id;
		node.pId = pId;
		node.name = name;
		return node;
	}

	public static TreeNode getInstance(String id, String pId, String name, String url) {
		return getInstance(id, pId, name).put("url", url);
	}

	public static TreeNode getInstance(String id, String pId, String name, boolean open) {
		return getInstance(id, pId, name).setOpen(open);
	}

	public static TreeNode getInstance(String id, String pId, String name, Boolean isParent, boolean open) {
		return getInstance(id, pId, name).put("isParent", isParent).setOpen(open);
	}

	private TreeNode put(String key, Object value) {
		if (value != null) {
			values.put(key, value);
		}
		return this;
	}

	public TreeNode setOpen(boolean open) {
		return put("open", open);
	}

	public TreeNode setIsParent(boolean isParent) {
		return put("isParent", isParent);
	}

	public TreeNode setIsDisabled(boolean isDisabled) {
		return put("isDisabled", isDisabled);
	}

	public TreeNode setChecked(boolean checked) {
		return put("checked", checked);
	}

	public TreeNode setNocheck(boolean nocheck) {
		return put("nocheck", nocheck);
	}

	public TreeNode setTarget(String target) {
		return put("target", target);
	}

	public TreeNode addAttr(String key, Object value) {
		return put(key, value);
	}

	Map<String, Object> toMap(String idKey, String nameKey) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put(idKey, id);
		map.put("pId", pId);
		map.put(nameKey, name);
		map.putAll(values);
		return map;
	}
}
