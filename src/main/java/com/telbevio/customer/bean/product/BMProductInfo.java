/*
 * Describes one product: category, names and descriptions, a price range, storage text and
 * currency symbol, plus lists of rules, specs, spec types, attributes, attribute types and
 * pictures. The lists hold the static nested classes declared here, each a plain holder of strings
 * and int display orders. Specs and spec types share a SpecName field, and attributes and
 * attribute types share TypeName, but nothing here joins or sorts them. Accessors store and return
 * values directly, so lists are null until set and shared by reference.
 */
package com.telbevio.customer.bean.product;

import java.util.ArrayList;

public class BMProductInfo {

    private String Id;
    private String CategoryId;
    private String CategoryName;
    private String Name;
    private String ShortDescription;
    private String FullDescription;
    private String AdminComment;
    private String ProductTemplateName;
    private String VendorName;
    /**
     * The price range uses primitive floats that default to 0; nothing here checks that PriceFrom
     * is at most PriceTo.
     */
    private float PriceFrom;
    private float PriceTo;
    private String StorageMethodText;
    private String DisplaySymbol;

    /**
     * Each list field is null until its setter runs, so callers need a null check before
     * iterating.
     */
    private ArrayList<BMRules> Rules;

    private ArrayList<BMSpecs> Specs;
    private ArrayList<BMSpecTypes> SpecTypes;
    private ArrayList<BMAttributes> Attributes;
    private ArrayList<BMAttributeTypes> AttributeTypes;
    private ArrayList<BMPictures> Pictures;


    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * product's rules.
     */
    public ArrayList<BMRules> getRules() {
        return Rules;
    }

    public void setRules(ArrayList<BMRules> rules) {
        Rules = rules;
    }

    /**
     * One rule: a name, a price item code, a catalog number, a stock count and a list of spec
     * value strings.
     */
    public static class BMRules {
        private String Id;
        private String RuleName;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getRuleName() {
            return RuleName;
        }

        public void setRuleName(String ruleName) {
            RuleName = ruleName;
        }

        public String getPriceItemCode() {
            return PriceItemCode;
        }

        public void setPriceItemCode(String priceItemCode) {
            PriceItemCode = priceItemCode;
        }

        public String getCatalogNo() {
            return CatalogNo;
        }

        public void setCatalogNo(String catalogNo) {
            CatalogNo = catalogNo;
        }

        public int getCatalogStock() {
            return CatalogStock;
        }

        public void setCatalogStock(int catalogStock) {
            CatalogStock = catalogStock;
        }

        public ArrayList<String> getItemSpecValues() {
            return ItemSpecValues;
        }

        public void setItemSpecValues(ArrayList<String> itemSpecValues) {
            ItemSpecValues = itemSpecValues;
        }

        /**
         * Declared after the accessors that use them; Java allows this because fields are visible
         * across the whole class body.
         */
        private String PriceItemCode;
        private String CatalogNo;
        /**
         * Stock is an int and reads 0 until set.
         */
        private int CatalogStock;

        /**
         * Null until set; the strings are stored as given and are not matched against Specs by
         * this class.
         */
        private ArrayList<String> ItemSpecValues;
    }

    public ArrayList<BMSpecs> getSpecs() {
        return Specs;
    }

    public void setSpecs(ArrayList<BMSpecs> Specs) {
        this.Specs = Specs;
    }

    public ArrayList<BMSpecTypes> getSpecTypes() {
        return SpecTypes;
    }

    public void setSpecTypes(ArrayList<BMSpecTypes> SpecTypes) {
        this.SpecTypes = SpecTypes;
    }

    public ArrayList<BMAttributes> getAttributes() {
        return Attributes;
    }

    public void setAttributes(ArrayList<BMAttributes> Attributes) {
        this.Attributes = Attributes;
    }

    public ArrayList<BMAttributeTypes> getAttributeTypes() {
        return AttributeTypes;
    }

    public void setAttributeTypes(ArrayList<BMAttributeTypes> AttributeTypes) {
        this.AttributeTypes = AttributeTypes;
    }

    public ArrayList<BMPictures> getPictures() {
        return Pictures;
    }

    public void setPictures(ArrayList<BMPictures> Pictures) {
        this.Pictures = Pictures;
    }


    /**
     * Pairs a SpecName with a Value and keeps two separate int orders, one for the spec and one
     * for the value, both 0 until set.
     */
    public static class BMSpecs {

        private String Id;

        private String SpecName;
        private String Value;
        private int SpecDisplayOrder;
        private int ValueDisplayOrder;
        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getSpecName() {
            return SpecName;
        }

        public void setSpecName(String specName) {
            SpecName = specName;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }

        public int getSpecDisplayOrder() {
            return SpecDisplayOrder;
        }

        public void setSpecDisplayOrder(int specDisplayOrder) {
            SpecDisplayOrder = specDisplayOrder;
        }

        public int getValueDisplayOrder() {
            return ValueDisplayOrder;
        }

        public void setValueDisplayOrder(int valueDisplayOrder) {
            ValueDisplayOrder = valueDisplayOrder;
        }
    }

    /**
     * Lists a spec name with its own DisplayOrder; SpecName is the field it has in common with
     * BMSpecs, though nothing here links the two.
     */
    public static class BMSpecTypes {

        private String SpecName;
        private int DisplayOrder;

        public String getSpecName() {
            return SpecName;
        }

        public void setSpecName(String SpecName) {
            this.SpecName = SpecName;
        }

        public int getDisplayOrder() {
            return DisplayOrder;
        }

        public void setDisplayOrder(int DisplayOrder) {
            this.DisplayOrder = DisplayOrder;
        }
    }

    /**
     * One attribute: a type name, a title, two content strings (Content and ContentForApp) and int
     * orders for the type and for the attribute.
     */
    public static class BMAttributes {

        private String Id;
        private String TypeName;
        private String Title;
        private String Content;

        /**
         * Returns ContentForApp as stored, with no fallback to Content when it is null or empty.
         */
        public String getContentForApp() {
            return ContentForApp;
        }

        public void setContentForApp(String ContentForApp) {
            this.ContentForApp = ContentForApp;
        }

        /**
         * Declared between accessors; this placement has no effect on behaviour.
         */
        private String ContentForApp;
        /**
         * Two orders, one named for the type and one for the attribute itself, both 0 until set.
         */
        private int TypeDisplayOrder;
        private int AttributeDisplayOrder;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getTypeDisplayOrder() {
            return TypeDisplayOrder;
        }

        public void setTypeDisplayOrder(int TypeDisplayOrder) {
            this.TypeDisplayOrder = TypeDisplayOrder;
        }

        public int getAttributeDisplayOrder() {
            return AttributeDisplayOrder;
        }

        public void setAttributeDisplayOrder(int AttributeDisplayOrder) {
            this.AttributeDisplayOrder = AttributeDisplayOrder;
        }
    }

    /**
     * Pairs a TypeName with a DisplayOrder; TypeName is the value it shares with BMAttributes, but
     * no lookup between them exists here.
     */
    public static class BMAttributeTypes {


        private String TypeName;
        private int DisplayOrder;

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public int getDisplayOrder() {
            return DisplayOrder;
        }

        public void setDisplayOrder(int DisplayOrder) {
            this.DisplayOrder = DisplayOrder;
        }
    }

    /**
     * One picture entry: an id, a path string and alt and title attribute strings, none of which
     * are checked or resolved here.
     */
    public static class BMPictures {

        private String Id;
        /**
         * Stored as given; this class does not build or validate a location from it.
         */
        private String Path;
        private String AltAttribute;
        private String TitleAttribute;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }

        public String getAltAttribute() {
            return AltAttribute;
        }

        public void setAltAttribute(String AltAttribute) {
            this.AltAttribute = AltAttribute;
        }

        public String getTitleAttribute() {
            return TitleAttribute;
        }

        public void setTitleAttribute(String TitleAttribute) {
            this.TitleAttribute = TitleAttribute;
        }
    }

    /**
     * The top-level accessors follow; each returns or replaces one field without checks.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }
    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public void setShortDescription(String ShortDescription) {
        this.ShortDescription = ShortDescription;
    }

    public String getFullDescription() {
        return FullDescription;
    }

    public void setFullDescription(String FullDescription) {
        this.FullDescription = FullDescription;
    }

    public String getAdminComment() {
        return AdminComment;
    }

    public void setAdminComment(String AdminComment) {
        this.AdminComment = AdminComment;
    }

    public String getProductTemplateName() {
        return ProductTemplateName;
    }

    public void setProductTemplateName(String ProductTemplateName) {
        this.ProductTemplateName = ProductTemplateName;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String VendorName) {
        this.VendorName = VendorName;
    }

    /**
     * Returns the stored lower bound; this class never recomputes the range from the rules.
     */
    public float getPriceFrom() {
        return PriceFrom;
    }

    public void setPriceFrom(float PriceFrom) {
        this.PriceFrom = PriceFrom;
    }

    public float getPriceTo() {
        return PriceTo;
    }

    public void setPriceTo(float PriceTo) {
        this.PriceTo = PriceTo;
    }

    public String getStorageMethodText() {
        return StorageMethodText;
    }

    public void setStorageMethodText(String StorageMethodText) {
        this.StorageMethodText = StorageMethodText;
    }

    /**
     * The currency display symbol is a plain string, separate from the price floats and not
     * applied to them here.
     */
    public String getDisplaySymbol() {
        return DisplaySymbol;
    }

    public void setDisplaySymbol(String DisplaySymbol) {
        this.DisplaySymbol = DisplaySymbol;
    }
}
