/*
 * Holds the goods category and trade-mode option lists as parallel id and name arrays, plus one
 * selected name and id set through plain accessors.
 */
package net.elnonix.bean;

/**
 * 商品-类别,类别数组
 *
 */
public class GoodsTypeBean {
	private String name;
	private String id;

	/**
	 * payIds[i] pairs with payNames[i], and index 0 holds the heading text; the setters replace
	 * whole arrays, so keep each pair the same length.
	 */
	private String[] payIds={"0","1","2","3","4",};
	private String[] payNames={"交易方式","出售","交换","赠送","求购"};


	private String[] names= { "商品类型","图书资料","交通工具","数码产品","生活用品","文体用品","礼品转让","其它", };
	private String[] ids={"0","1","2","3","4","5","6","7"};;
	
	
	public GoodsTypeBean() {
		super();
		
	}
	
	
	
	public String[] getPayIds() {
		return payIds;
	}




	public String[] getPayNames() {
		return payNames;
	}




	public void setPayIds(String[] payIds) {
		this.payIds = payIds;
	}




	public void setPayNames(String[] payNames) {
		this.payNames = payNames;
	}




	public String getName() {
		return name;
	}
	public String getId() {
		return id;
	}
	public String[] getNames() {
		return names;
	}
	public String[] getIds() {
		return ids;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setNames(String[] names) {
		this.names = names;
	}
	public void setIds(String[] ids) {
		this.ids = ids;
	}
	
	
}
