/*
 * Builds the header row of a tree-view node, with a label, an icon, an expand arrow and a
 * selection checkbox. createNodeView inflates the row and keeps the arrow and the checkbox in
 * fields that toggle and toggleSelectionMode later update, so it must run before them. Checking
 * the box marks the node and selects its direct children through the tree view.
 */
package com.jp.mt.ui.template.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.mt.yuanmai.R;
import com.unnamed.b.atv.model.TreeNode;

public class ArrowExpandSelectableHeaderHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    private TextView tvValue;
    private PrintView arrowView;
    private CheckBox nodeSelector;

    public ArrowExpandSelectableHeaderHolder(Context context) {
        super(context);
    }

    @Override
    public void toggle(boolean active) {
        // Shows a down arrow while the node is expanded and a right arrow while it is collapsed.
        arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
    }

    @Override
    public void toggleSelectionMode(boolean editModeEnabled) {
        nodeSelector.setVisibility(editModeEnabled ? View.VISIBLE : View.GONE);
        // Re-syncs the box with the node's stored selection each time edit mode is switched.
        nodeSelector.setChecked(mNode.isSelected());
    }

    @Override
    public View createNodeView(final TreeNode node, IconTreeItemHolder.IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_selectable_header, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.text);

        final PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        iconView.setIconText(context.getResources().getString(value.icon));

        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);
        arrowView.setPadding(20, 10, 10, 10);
        // A leaf has nothing to expand, so its arrow is hidden; the click handler below is still
        // attached.
        if(node.isLeaf()) {
            arrowView.setVisibility(View.GONE);
        }
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tView.toggleNode(node);
            }
        });

        nodeSelector = (CheckBox) view.findViewById(R.id.node_selector);
        nodeSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                node.setSelected(isChecked);
                for(TreeNode n: node.getChildren()) {
                    getTreeView().selectNode(n, isChecked);
                }
            }
        });
        // Set after the listener is attached, so if this changes the checked state, the listener
        // runs and passes the selection on to the children.
        nodeSelector.setChecked(node.isSelected());

        return view;
    }
}
