/*
 * Holds the part-time job category and settlement option lists as parallel id and name arrays,
 * plus one selected name and id set through plain accessors.
 */
package net.elnonix.bean;

/**
 * 兼职-类别,名称数组
 *
 */
public class JobTypeBean {
	private String name;
	private String id;
	/**
	 * payIds[0] pairs with the heading "结算", not with a real settlement option.
	 */
	private String[] payIds={"0","1","2","3","4",};
	private String[] payNames={"结算","日结","周结","月结","做完结"};
	private String[] names= {"类型","促销","家教","模特","礼仪","派单","配送员",
			"话务员","设计","服务员","钟点工","假期工","实习生","校内","IT类","其他",};
	/**
	 * Ids are not indexes: "15" is skipped, so names[15] "其他" pairs with ids[15] "16"; look
	 * entries up by position, not by parsing the id.
	 */
	private String[] ids={"0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","16",};
	public JobTypeBean() {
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
