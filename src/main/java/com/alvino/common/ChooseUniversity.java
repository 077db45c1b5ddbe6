/*
 * Lets the person pick or type a university name and returns it to the calling activity. onCreate
 * opens the local FinalDb and starts a background UniversityLoadTask when the university table is
 * missing. It then attaches a UniversityAdapter over that database to the auto-complete field. The
 * confirm button sends the field's text back as the "university" extra with RESULT_OK.
 */
package com.alvino.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alvino.common.adapters.UniversityAdapter;
import com.alvino.common.instance.UniversityInfo;

import java.util.List;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.DatabaseUtil;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;

public class ChooseUniversity extends FinalActivity implements ApiEndpoints {
	@ViewInject(id=R.id.pb_loading)
	private ProgressBar progressBar;
	/**
	 * The click is bound by method name, so renaming sendSchoolName breaks the button without any
	 * compile error.
	 */
	@ViewInject(id = R.id.btn_confirm, click="sendSchoolName")
	private Button confirmButton;
	@ViewInject(id=R.id.choose_uni_ac)
	AutoCompleteTextView universityInput;
	FinalDb database;
	List<UniversityInfo> universities = null;
	ToastHandler dataHandler = new ToastHandler(this);	
	private UniversityAdapter universityAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_university);		
		
		database = FinalDb.create(getApplicationContext());
		// This is the table name FinalDb derives from the UniversityInfo class, with dots replaced
		// by underscores.
		ensureUniversityTable("com_alvino_common_instance_UniversityInfo");
     
		universityAdapter=new UniversityAdapter(this, database);
		universityInput.setAdapter(universityAdapter);
		
		universityInput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			}});
		
		universityInput.setOnItemClickListener(new UniversityClickListener(this));			
	    
		ExitApplication.getInstance().addActivity(this);
	}
	
	private void ensureUniversityTable(String asset)
	{
		if (DatabaseUtil.isTableExists(asset))
		{   
			Log.d("TAG","数据表存在");
			Toast.makeText(this, "已创建数据库!", Toast.LENGTH_SHORT).show();
		}
		else
		{																			
			 Log.d("TAG","数据表不存在");
			 Toast.makeText(this, "正在加载数据，请稍候....", Toast.LENGTH_LONG).show();
			 // Loading runs on a new thread so onCreate returns at once. The long toast only asks
			 // the person to wait.
			 new Thread(new UniversityLoadTask(this)).start();
		}
	}

	//此方法引入查询病只允许名称中含有输入的关键字的信息出现时使用
	final void queryUniversities(String textQuery)
	{
		// The name is appended exactly as typed, with no URL encoding.
		String urlString = "http://www.jobsite.example/hijob/index.php?m=api&c=User&a=getUniversity&group=area&name="+textQuery;
		httpClient.get(urlString, new UniversityListCallback(this));	
		
	}
	
	//确定-----把学校名称返回到上一个Activity
	public void sendSchoolName(View v) {
		
		// The text is returned even if it matches no list entry, and even if it is empty.
		String universityName=universityInput.getText().toString();
		Intent result=new Intent();
        result.putExtra("university",universityName);
        setResult(RESULT_OK, result);
        finish();
		
		
		
	}
	
	

}
