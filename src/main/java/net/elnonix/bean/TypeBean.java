/*
 * Turns category and state codes into display names or drawable resource ids for jobs, goods,
 * messages, feeds, sex and job review state. Every lookup builds a fresh HashMap, stores it in the
 * shared map or imgMap field, and returns the entry for the key, so an unknown or null key yields
 * null and nothing carries over between calls.
 */
package net.elnonix.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.main.R;

//返回各个类别的编号对应的名称和图片
public class TypeBean {
	private Map<String,String> map;
	private Map<String,Object> imgMap;
	private List<Map<String,String>> list;

	
	//兼职工作-根据类别id返回对应的名称
	public String getJobTypeMap(String key){
		map=new HashMap<String, String>();
		map.put("0","全部");
		map.put("1","促销");
		map.put("2","家教");
		map.put("3","模特");
		map.put("4","礼仪");
		map.put("5","派单");
		map.put("6","配送员");
		map.put("7","话务员");
		map.put("8","设计");
		map.put("9","服务员");
		map.put("10","钟点工");
		map.put("11","假期工");
		map.put("12","实习生");
		map.put("13","校内");
		map.put("14","IT类");
		map.put("16","其它");
		return map.get(key);
	}
	//兼职工作-全部类别
	public Map<String,String> jobTypeMap(){
		map=new HashMap<String, String>();
		map.put("0","全部");
		map.put("1","促销");
		map.put("2","家教");
		map.put("3","模特");
		map.put("4","礼仪");
		map.put("5","派单");
		map.put("6","配送员");
		map.put("7","话务员");
		map.put("8","设计");
		map.put("9","服务员");
		map.put("10","钟点工");
		map.put("11","假期工");
		map.put("12","实习生");
		map.put("13","校内");
		map.put("14","IT类");
		map.put("16","其它");
		return map;
	}
	//兼职工作-根据结算方式id返回对应的名称
	public String getPayTypeMap(String key){
		map=new HashMap<String, String>();
		map.put("1","日结");
		map.put("2","周结");
		map.put("3","月结");
		map.put("4","做完结");
		return map.get(key);
	}
	
	
	//商品信息-根据类别id返回对应的名称
	public String getGoodsTypeMap(String key){
		map=new HashMap<String, String>();
		map.put("0","未分类");
		map.put("1","图书资料");
		map.put("2","交通工具");
		map.put("3","数码产品");
		map.put("4","生活用品");
		map.put("5","文体用品");
		map.put("6","礼品转让");
		map.put("7","其他");
		return map.get(key);
	}
	//商品信息-根据交易方式id返回对应的名称
	public String getGoodsPayTypeMap(String key){
		map=new HashMap<String, String>();
		map.put("0","未分类");
		map.put("1","出售");
		map.put("2","交换");
		map.put("3","赠送");
		map.put("4","求购");
		return map.get(key);
	}
	
	
	//留言-根据类别id返回对应的名称
	public String getAskTypeMap(String key){
		map=new HashMap<String, String>();
		map.put("0","全部");
		map.put("1","兼职");
		map.put("2","学习");
		map.put("3","创业");
		map.put("4","恋爱");
		map.put("5","出行");
		map.put("6","吃货");
		map.put("7","基友");
		map.put("8","明星");
		map.put("9","娱乐");
		map.put("10","其它");
		return map.get(key);
	}
	
	
	//人生感悟-根据类别id返回对应的名称
	public String getFeedTypeMap(String key){
		map=new HashMap<String, String>();
		map.put("1","这工作,我自豪");
		map.put("2","不能说的秘密");
		return map.get(key);
	}
	
	
	//性别图片
	public Object getSexImgMap(String key){
		imgMap=new HashMap<String, Object>();
		imgMap.put("0",R.drawable.sex_unkown);
		imgMap.put("1",R.drawable.sex_boy);
		imgMap.put("2",R.drawable.sex_girl);
		return imgMap.get(key);
	}
	
	 
	//兼职类别图片
	public Object getJobTypeImgMap(String key){
		imgMap=new HashMap<String, Object>();
		imgMap.put("1",R.drawable.t_cu);
		imgMap.put("2",R.drawable.t_jiajiao);
		imgMap.put("3",R.drawable.t_mo);
		imgMap.put("4",R.drawable.t_li);
		imgMap.put("5",R.drawable.t_paidan);
		imgMap.put("6",R.drawable.t_shou);
		imgMap.put("7",R.drawable.t_fu);
		imgMap.put("8",R.drawable.t_she);
		imgMap.put("9",R.drawable.t_wu);
		imgMap.put("10",R.drawable.t_lin);
		imgMap.put("11",R.drawable.t_jia);
		imgMap.put("12",R.drawable.t_wenyuan);
		imgMap.put("13",R.drawable.t_xiaonei);
		imgMap.put("14",R.drawable.t_it);
		imgMap.put("16",R.drawable.t_qita);
		return imgMap.get(key);
	}
	
	
	
	//兼职审核状态名称
	public String getJobCheckState(String key){
		map=new HashMap<String, String>();
		map.put("0","未审核");
		map.put("1","已通过");
		map.put("2","未通过");
		return map.get(key);
	}
}
