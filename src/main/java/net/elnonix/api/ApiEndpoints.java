/*
 * Gathers the request addresses, fixed notice texts and shared helper objects the app uses to talk
 * to one job-site backend. Every request address is a query on a single PHP entry point with
 * m=api, where c picks a controller and a picks an action. Addresses ending in "=" or "&" are
 * incomplete, and callers must append a value or more parameters. The others are used exactly as
 * written. Three shared instances, a JSON mapper, an HTTP client and a timestamp formatter, are
 * built once and reused by every caller that reads them through this type.
 */
package net.elnonix.api;

import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalHttp;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Serves only as a constant holder. All its fields are implicitly public static final, so classes
 * read them qualified or implement the interface to use them unqualified. The String fields are
 * compile-time constants that javac copies into each caller, so changing one means recompiling
 * every class that reads it, not just this one.
 */
public interface ApiEndpoints {
	/**
	 * Ends with "id=", so the caller appends the job id. For id 42 the request ends in
	 * "a=getJobDetail&id=42". Every constant here that ends in "=" follows the same pattern of
	 * appending one value.
	 */
	public static final String jobDetailUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Job&a=getJobDetail&id=";
    public static final String jobListByLoveUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Job&a=getJobListByLove";
    /**
     * Carries no trailing parameter, so any data this action needs has to be supplied apart from
     * the address string itself.
     */
    public static final String userRegUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=user&a=userReg";
    public static final String userLoginUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=user&a=userLogin";
    public static final String userDetailUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=user&a=userDetail&id=";
    public static final String userChangeUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=user&a=userChange";
    public static final String userOpenUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=user&a=userOpen&id=";
    /**
     * This and the next chat address are both keyed by user_id, so the caller appends a user's id
     * and nothing else.
     */
    public static final String chatUserListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=chat&a=getChatUserList&user_id=";
    public static final String chatListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=chat&a=getChatList&user_id=";
    public static final String addChatUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=chat&a=addChat";
    /**
     * Keyed by company_id, while the next address is keyed by user_id, so the appended id must be
     * a company's id here and a user's id there.
     */
    public static final String compChatUserListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=CompAndUserChat&a=compChatUserList&company_id=";
    public static final String userChatCompListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=CompAndUserChat&a=userChatCompList&user_id=";
    public static final String userChatToCpUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=CompAndUserChat&a=userChatToCp";
    public static final String userChatCpListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=CompAndUserChat&a=getUserChatCpList";
    public static final String userFocusUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Focus&a=getUserFocus&user_id=";
    public static final String focusRequestUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Focus&a=getFocusRequest&user_id=";
    /**
     * Unlike the Focus addresses around it, which take user_id, this one takes a generic id
     * parameter, so the value appended must be whatever id this action expects.
     */
    public static final String agreeFocusUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Focus&a=agreeFocus&id=";
    public static final String requestFocusUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Focus&a=requestFocus&user_id=";
    public static final String delFocusUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Focus&a=delFocus&user_id=";
    public static final String isFocusUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Focus&a=isFocus&user_id=";
    public static final String messageUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Message&a=getMessage";
    public static final String userByCidUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=CompAndUserFocus&a=getUserByCid&company_id=";
    public static final String compByUidUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=CompAndUserFocus&a=getCompByUid&user_id=";
    public static final String userForCompRequestUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=CompAndUserFocus&a=userForCompRequest";
    public static final String cpForUserRequestUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=CompAndUserFocus&a=cpForUserRequest";
    public static final String userDealRequestUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=CompAndUserFocus&a=userDealRequest";
	/**
	 * A multi-line display text whose layout relies on the embedded "\n\n" paragraph breaks and
	 * "\t" indents. Because every piece joined with + is a literal, the result is still a single
	 * compile-time constant.
	 */
	public static final String noticeTextOne = "1、一键报名后，您的简历将被自动提交到招聘方审核，简历审核通过后将不能报名同时间段内其它工作。\n\n2、简历审核通过后，即报名成功。请本着诚实守信的原则按时参加工作，若有特殊情况请及时联系招聘方取消报名资格。\n\n3、虚假报名：报名成功后未按时间参加工作即为虚假报名。虚假报名者将：\n" +
			"\tA：【被招聘方列入黑名单】 \n"+
			"\tB：【两次以上将在简历中留下不良记录，且无法消除。】"
			;
	/**
	 * A single paragraph with no layout escapes, so it wraps however the displaying view wraps it.
	 */
	public static final String registerSuccessText = "报名成功，如果商家10分钟内没有审核，请电话联系商家给予提醒。审核状态请在个人中心（工作）中查看。同时您还可以将此兼职转发，寻找志同道合的同行者哦！";
	/**
	 * Each numbered duty sits on its own line indented with "\t". Removing the trailing "\n" from
	 * any piece would run two duties onto one line.
	 */
	public static final String trusteeDutiesText = "接受托管后，商家联系方式将被您的手机号替换，同事授权您担任队长，具有以下义务：\n" +
			"\t1、【接听报名来电】\n"+
			"\t2、【招募队友】\n"+
			"\t3、【领队工作】\n"+
			"另外您将获得额外的劳务酬劳。一经确认，不可退回！";
	public static final String trusteeSuccessText = "接受托管成功！\n您已经是队长，接下来就开始招募队友吧。请将此兼职信息分享给其他人，多多益善哟。同时不要忘了自己报名哦。";
	/**
	 * Identical in wording to trusteeIntroTextTwo. The only difference is the "\n\n" between the
	 * two paragraphs, which leaves a blank line where the other has a single line break.
	 */
	public static final String trusteeIntroTextOne = "\t托管指招聘方将招聘的部分工作委托给有精力的报名者负责，同时联系电话被替换。\n\n"+
    		"\t接受托管的报名者担任队长，承担接听报名来电、招募队友、领队工作的任务，并将获得额外的劳务酬劳。托管期间，招聘方依然具有简历审核、评价权限。" 
    		;
    public static final String trusteeIntroTextTwo = "\t托管指招聘方将招聘的部分工作委托给有精力的报名者负责，同时联系电话被替换。\n" +
    		"\t接受托管的报名者担任队长，承担接听报名来电、招募队友、领队工作的任务，并将获得额外的劳务酬劳。托管期间，招聘方依然具有简历审核、评价权限。";
    /**
     * Starts with a "\t" indent and contains no line breaks, so it displays as one indented
     * paragraph.
     */
    public static final String resumeScreeningText = "\t当工作对兼职人员的形象及工作经验有要求时，建议勾选简历审核，此时，所有报名者的简历都需要您进行审核，审核通过即为报名成功；若工作对兼职人员没有要求，例如普通派单，则不必勾选简历审核，所有报名者只要提交简历，均报名成功。"
;
	/**
	 * Points at a different host and path from every other address here. It ends with "/", so a
	 * relative path can be appended directly with no separator.
	 */
	public static final String baseUrlDirect = "http://203.0.113.10/notes/";
	public static final String siteBaseUrl = "http://www.jobsite.example/jobs/";
	public static final String apiQueryPrefix = "index.php?m=api&";
	/**
	 * Textually equal to siteBaseUrl + apiQueryPrefix, but nothing here derives one from the
	 * other. The host is also repeated literally in every full address, so moving to another host
	 * means editing each constant by hand.
	 */
	public static final String apiPrefixUrl = "http://www.jobsite.example/jobs/index.php?m=api&";
	public static final String jobGroupUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Job&a=getJobGroup&group=";
	public static final String agreementUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=agreement&a=getAgreement&id=";
	public static final String sendPwdMailUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=User&a=sendMailToPwd";
	public static final String changePwdUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=User&a=changePwd";
	public static final String bannerUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=banner&a=index";
	public static final String jobListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Job&a=getJobList";
	public static final String enrichListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=EnrichUser&a=getEnrichList";
	public static final String conditionListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=EnrichUser&a=getConditionList";
	public static final String goodsListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Goods&a=getGoodsList";
	public static final String goodsDetailUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Goods&a=getGoodsDetail&id=";
	public static final String addGoodsUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Goods&a=addGoods";
	/**
	 * Already carries a fixed group value, so unlike jobGroupUrl it is used as is, with nothing
	 * appended.
	 */
	public static final String goodsSchoolsUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Goods&a=GoodsSchools&group=u_college";
	public static final String editGoodsUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Goods&a=editGoods";
	public static final String delGoodsUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Goods&a=delGoods&id=";
	public static final String userGoodsListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Goods&a=getGoodsListByUser&user_id=";
	public static final String goodsCollectListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Goods&a=getGoodsCollectList&user_id=";
	public static final String userGoodsCollectUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Goods&a=userGoodsCollect";
	public static final String delGoodsCollectUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Goods&a=delGoodsCollect&id=";
	/**
	 * Same action as feedListUrl, but ends in "type=" so a type value must be appended.
	 * feedListUrl has no parameter.
	 */
	public static final String feedListByTypeUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Feed&a=getFeedList&type=";
	public static final String feedDetailUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Feed&a=getFeedDetail&id=";
	public static final String addFeedUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Feed&a=addFeed";
	public static final String editFeedUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Feed&a=editFeed";
	public static final String userFeedUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Feed&a=getUserFeed&user_id=";
	public static final String feedUpUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Feed&a=up";
	public static final String feedListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Feed&a=getFeedList";
	public static final String delUserFeedUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Feed&a=delUserFeed&id=";
	public static final String setAskBestUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=ask&a=setAskBest";
	public static final String askListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=ask&a=getAskList";
	public static final String askDetailUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=ask&a=getAskDetail&id=";
	public static final String userAskUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=ask&a=getUserAsk&user_id=";
	public static final String addAskUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=ask&a=addAsk";
	public static final String editAskUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=ask&a=editAsk";
	public static final String cpDealRequestUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=CompAndUserFocus&a=cpDealRequest";
	public static final String acpJobListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=JobAcp&a=getAcpJobList";
	public static final String acpJobUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=JobAcp&a=acpJob";
	public static final String userAcpJobListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=JobAcp&a=getAcpJobListByUser&user_id=";
	public static final String applyJobUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=ApplyJob&a=applyJob";
	public static final String userApplyJobListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=ApplyJob&a=getApplyJobListByUser&user_id=";
	public static final String delApplyJobUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=ApplyJob&a=delApplyJob&id=";
	public static final String lookTeamUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=ApplyJob&a=lookTeam&job_id=";
	public static final String lookApplyUserUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=ApplyJob&a=lookApplyUser&job_id=";
	/**
	 * The controller is written "applyJob" here but "ApplyJob" a few lines above. The strings are
	 * sent exactly as written, so keep the case unchanged unless the server is known to ignore it.
	 */
	public static final String compToUserCommentUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=applyJob&a=applyJobCommentCompToUser";
	public static final String userToCompCommentUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=applyJob&a=applyJobCommentUserToComp";
	public static final String collectJobUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=JobCollect&a=collectJob";
	public static final String userCollectJobListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=JobCollect&a=getCollectJobListByUser";
	public static final String delCollectJobUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=JobCollect&a=delCollectJob&id=";
	public static final String jobAgentUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Job&a=jobAgent";
	public static final String jobAccuseUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Job&a=jobAccuse";
	public static final String addUpJobUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Job&a=addUpJob&id=";
	public static final String addDownJobUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=Job&a=addDownJob&id=";
	/**
	 * Ends with "&" rather than "=". The caller appends one or more complete name=value pairs
	 * joined by "&" instead of a single bare value.
	 */
	public static final String jobCommentListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=JobComment&a=jobCommentList&";
	public static final String jobCommentUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=JobComment&a=jobComment";
	/**
	 * Uses "jobComment" where the two addresses above use "JobComment". Like every address here,
	 * it is sent with the case exactly as written.
	 */
	public static final String userCommentListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=jobComment&a=getUserCommentList&user_id=";
	public static final String applyJobCommentUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=applyJob&a=getApplyJobComment&job_id=";
	public static final String userApplyJobCommentUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=applyJob&a=getUserApplyJobComment";
	public static final String userApplyJobCommentPostUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=applyJob&a=userApplyJobComment";
	public static final String compApplyJobCommentUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=applyJob&a=getCompApplyJobComment";
	public static final String enrichDetailUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=EnrichUser&a=getEnrichDetail&id=";
	public static final String delUserAskUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=ask&a=delUserAsk&id=";
	public static final String jobReCommentUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=jobComment&a=jobReComment&id=";
	public static final String compLoginUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=user&a=compLogin";
	public static final String compRegUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=user&a=compReg";
	public static final String userCollegeUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=user&a=getUserCollege";
	public static final String userListUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=user&a=getUserList";
	public static final String addJobUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=compJob&a=addJob";
	public static final String editJobUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=compJob&a=editJob";
	public static final String delJobUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=compJob&a=delJob";
	/**
	 * Written with "CompJob" and a lower-case action, unlike the neighbouring "compJob" addresses.
	 * Leave the case as it stands.
	 */
	public static final String refreshJobUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=CompJob&a=refreshjob";
	public static final String jobByCompUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=compJob&a=getJobByComp&company_id=";
	public static final String compDetailUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=company&a=getCompDetail&id=";
	public static final String compChangeUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=company&a=compChange";
	public static final String compDealApplyJobUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=ApplyJob&a=compDealApplyJob";
	/**
	 * The query fragments from here on carry no host and no "m=api" prefix, so they must follow
	 * apiPrefixUrl, or siteBaseUrl + apiQueryPrefix. For example, apiPrefixUrl + cityQuery + "12"
	 * gives the full getCity request with pro=12.
	 */
	public static final String provinceQuery = "c=user&a=getProvince";
	public static final String cityQuery = "c=user&a=getCity&pro=";
	public static final String areaQuery = "c=user&a=getArea&city=";
	public static final String bdcToSyscQuery = "c=user&a=bdcToSysc&bdcode=";
	/**
	 * The group value is fixed, and the caller appends only the name. A name containing spaces,
	 * "&" or non-ASCII characters must be percent-encoded first, or it will break or alter the
	 * query.
	 */
	public static final String universityQuery = "c=User&a=getUniversity&group=area&name=";
	/**
	 * The caller appends the phone number, which must also be URL-safe before it is appended.
	 */
	public static final String checkRegedUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=User&a=checkReged&phone=";
	/**
	 * The caller appends the app's version value to the end of the query.
	 */
	public static final String updateUrl = "http://www.jobsite.example/jobs/index.php?m=api&c=User&a=getUpdate&version=";
	/**
	 * Not a compile-time constant. The first read of this field, or of either field below,
	 * triggers the interface's static initialization, which builds all three objects at that
	 * moment. This is one shared Jackson mapper, so any configuration change made through it
	 * affects every caller.
	 */
	public static final ObjectMapper jsonMapper = new ObjectMapper();
	/**
	 * One shared FinalHttp instance for the whole app. Timeouts, headers or other settings changed
	 * on it apply to every request made through it afterwards.
	 */
	public static final FinalHttp httpClient = new FinalHttp();
	/**
	 * A single formatter shared by every class that reads it through this interface, created
	 * together with the mapper and the HTTP client.
	 */
	public static final TimestampFormatter timestampFormatter = new TimestampFormatter();
	
	
}
