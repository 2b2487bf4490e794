/*
 * Stand-in for the maker's framework class (com.eldero.common.view.tree.Tree): a list of tree
 * nodes written as a JSON array; the keys of a node's id and name may be renamed.
 */
package com.eldero.common.view.tree;

import com.eldero.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tree {
	private final String idKey;
	private final String nameKey;
	private final List<TreeNode> nodes = new ArrayList<TreeNode>();

	private Tree(String idKey, String nameKey) {
		this.idKey = idKey;
		this.nameKey = nameKey;
	}

	public static Tree getInstance() {
		return new Tree("id", "name");
	}

	public static Tree getInstance(String idKey, String nameKey) {
		return new Tree(idKey, nameKey);
	}

	public Tree addNode(TreeNode node) {
		nodes.add(node);
		return this;
	}

	public String parse() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (TreeNode node : nodes) {
			list.add(node.toMap(idKey, nameKey));
		}
		return JsonUtil.objectToString(list);
	}
}
