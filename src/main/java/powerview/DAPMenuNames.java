/*
 * Holds two English node names, one for graph nodes and one for the tree root.
 */
package powerview;

class DAPMenuNames
{
	public static final String GRAPHNODE_NAME = "Graph";
	public static final String TREENODE_NAME = "DAPViewer";
}
