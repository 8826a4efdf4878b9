package com.garrevio.whitelabel.fragments.menu;

/**
 * One screen of the menu's back stack: a category, or the items of a multi-buy discount with the
 * label shown above them.
 */
final class MenuNode {
    enum NodeType {
        CATEGORY,
        DISCOUNT
    }

    private final NodeType type;
    private final int categoryId;
    private final int discountId;
    private final String label;

    private MenuNode(NodeType type, int categoryId, int discountId, String label) {
        this.type = type;
        this.categoryId = categoryId;
        this.discountId = discountId;
        this.label = label;
    }

    /**
     * Category 0 is the top of the menu.
     */
    static MenuNode forCategory(int categoryId) {
        return new MenuNode(NodeType.CATEGORY, categoryId, 0, null);
    }

    static MenuNode forDiscount(int discountId, String label) {
        return new MenuNode(NodeType.DISCOUNT, 0, discountId, label);
    }

    NodeType getType() {
        return type;
    }

    /**
     * 0 for a discount node.
     */
    int getCategoryId() {
        return categoryId;
    }

    /**
     * 0 for a category node.
     */
    int getDiscountId() {
        return discountId;
    }

    /**
     * The discount's label; null for a category node.
     */
    String getLabel() {
        return label;
    }
}
