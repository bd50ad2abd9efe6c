/*
 * Collects the app's shared constants in a single class: web service endpoint strings for news,
 * login, registration, ads, reports and regional price and product-list queries, plus SOAP
 * namespace, operation and action names, keys for values passed between activities, a license
 * agreement text and one alert message. The class declares no methods, so nothing here runs and no
 * call order applies; callers read each value directly as a static field of Utils. Every field is
 * public, static and not final, so any assignment at run time changes the value seen by every
 * later reader. Many fields hold identical strings, yet each is still its own field, so
 * reassigning one leaves its twins unchanged.
 */
package com.vellemex;

/**
 * Holds only static fields and declares no constructor, so Java supplies a public no-argument one;
 * an instance would carry no state of its own, and every field is reached through the class name.
 */
public class Utils {

	/**
	 * As a static boolean with no initializer it starts as false, and because it is public and
	 * static a single value is shared by every caller until some code assigns it.
	 */
	public static boolean notificat;

	/**
	 * Holds a full operation URL: the service file followed by the operation name. Most endpoint
	 * fields in this class take that form, so a request can go to the string as it stands.
	 */
	public static String url_AddPopup = "http://api.marketdata.example/web/common-services.asmx/DisplaySplashAds";
	/**
	 * Stops at the service file with no operation segment, so a request to it has to name the
	 * operation some other way. The SOAP method-name and action strings declared further down are
	 * the operation names this class offers.
	 */
	public static String url_Updation = "http://www.marketdata.example/web/common-class.asmx";
	/**
	 * This field and the next two hold the same login service string, with no operation segment.
	 * url_checkloginforandroid, declared later, points at a full operation on that same service,
	 * so the two login fields are not interchangeable.
	 */
	public static String url_CheckLogin = "http://api.marketdata.example/web/login.asmx";
	/**
	 * Same string as url_CheckLogin; methodName_isRegistered and soapAction_isRegistered below are
	 * the operation strings in this class whose names match it.
	 */
	public static String url_IsRegistered = "http://api.marketdata.example/web/login.asmx";
	/**
	 * Also the bare login service string; the operation strings whose names match are
	 * methodName_ContactUs and soapAction_ContactUs.
	 */
	public static String url_ContactUs = "http://api.marketdata.example/web/login.asmx";
	/**
	 * Uses the news-online service on the host with no subdomain. url_news, declared later, calls
	 * a different service on the api host, so the two news fields are separate endpoints.
	 */
	public static String url_NewsDesk = "http://marketdata.example/web/news-online.asmx/DisplayNews";
	/**
	 * Same news-online service as url_NewsDesk but on the www host and with a different operation.
	 */
	public static String url_VoiceNewsSearch = "http://www.marketdata.example/web/news-online.asmx/DisplayFlashNews";
	/**
	 * Ends with a question mark, so query text appended directly after it forms a complete query
	 * URL with no extra separator. updateRegistrati follows the same pattern.
	 */
	public static String url_User_Details = "http://api.marketdata.example/web/notification.asmx/Islatestversion?";
	/**
	 * Searches headlines through the news-desk service; url_news_search, declared later, calls an
	 * operation of the same name on the news service, and the two strings differ.
	 */
	public static String url_NewsSearch = "http://marketdata.example/web/news-desk.asmx/SearchNewsHeadlines";

	/**
	 * Identical to url_UsPpPriceList below; both resolve to the same US product-list operation.
	 */
	public static String url_UsAbs = "http://api.marketdata.example/web/us-prices.asmx/ListUSProductList";
	/**
	 * Returns a chemical product list, while url_chemicalprice, declared later, calls the chemical
	 * prices operation; the names are close but the operations differ.
	 */
	public static String url_ChemicalPriceList = "http://api.marketdata.example/web/us-prices.asmx/ListChemicalProductList";
	/**
	 * This field and the next three hold the same Middle East product-list string, so the product
	 * these four names refer to is not carried by the URL itself.
	 */
	public static String url_MiddleEastHDPE = "http://api.marketdata.example/web/us-prices.asmx/ListMiddleEastProductList";
	public static String url_MiddleEastLDPE = "http://api.marketdata.example/web/us-prices.asmx/ListMiddleEastProductList";
	public static String url_MiddleEastLLDPE = "http://api.marketdata.example/web/us-prices.asmx/ListMiddleEastProductList";
	public static String url_MiddleEastPP = "http://api.marketdata.example/web/us-prices.asmx/ListMiddleEastProductList";
	/**
	 * Shares its Europe product-list string with url_ProductListEuropean_PVC, _PS and _PET
	 * declared below.
	 */
	public static String url_EuropeAbspricelist = "http://api.marketdata.example/web/us-prices.asmx/ListEuropeProductList";
	/**
	 * Product-list operation of the open market service; url_openmarket, declared later, calls the
	 * prices operation of that service instead.
	 */
	public static String url_openmarket_productlist = "http://api.marketdata.example/web/us-prices.asmx/ListOpenMarketProductList";
	public static String url_UsPpPriceList = "http://api.marketdata.example/web/us-prices.asmx/ListUSProductList";
	/**
	 * Same all-US-prices string as url_UsAbsRailcar and url_UsAbsFeedstock.
	 */
	public static String url_UsLatinPriceList = "http://api.marketdata.example/web/us-prices.asmx/ListAllUSPrices";

	/**
	 * Calls the reports service; url_industry, declared later, uses another operation on that same
	 * service.
	 */
	public static String url_reports = "http://api.marketdata.example/web/reports.asmx/ListReports";

	/**
	 * Declares every field up to the next semicolon in one statement, and the comments inside the
	 * statement only group its fields. The twelve Europe fields here, from url_EuropeAbs_Spot
	 * through url_EuropeanPVC_FeedStock, all hold one all-Europe-prices string. The twelve Middle
	 * East fields cycle through three strings by suffix: each Contract field holds the UAE monthly
	 * operation, each Offer field the Middle East offer operation, and each Saudi field the Saudi
	 * Arabia operation. url_New_Crude calls the asia-prices service, while url_Crude calls the
	 * us-prices service.
	 */
	public static String url_Crude = "http://api.marketdata.example/web/us-prices.asmx/ListCrudePrices",
						url_EuropeAbs_Spot = "http://api.marketdata.example/web/us-prices.asmx/ListAllEuropePrices",
						url_EuropeAbs_Feedstock = "http://api.marketdata.example/web/us-prices.asmx/ListAllEuropePrices",

						//// EuroPe Graphs
						url_EuropeLlDPE_FeedStock = "http://api.marketdata.example/web/us-prices.asmx/ListAllEuropePrices",
						url_EuropeLDPE_FeedStock = "http://api.marketdata.example/web/us-prices.asmx/ListAllEuropePrices",
						url_EuropeHDPE_FeedStock = "http://api.marketdata.example/web/us-prices.asmx/ListAllEuropePrices",

						url_MeHdpeContract="http://api.marketdata.example/web/us-prices.asmx/ListUAEMonthlyPrices",
						url_MeHdpeOffer="http://api.marketdata.example/web/us-prices.asmx/ListMiddleEastOfferPrices",
						url_MeHdpeSaudi="http://api.marketdata.example/web/us-prices.asmx/ListSaudiArabiaPrices",
						url_MeLdpeContract="http://api.marketdata.example/web/us-prices.asmx/ListUAEMonthlyPrices",
						url_MeLdpeOffer="http://api.marketdata.example/web/us-prices.asmx/ListMiddleEastOfferPrices",
						url_MeLdpeSaudi="http://api.marketdata.example/web/us-prices.asmx/ListSaudiArabiaPrices",
						url_MeLldpeContract="http://api.marketdata.example/web/us-prices.asmx/ListUAEMonthlyPrices",
						url_MeLldpeOffer="http://api.marketdata.example/web/us-prices.asmx/ListMiddleEastOfferPrices",
						url_MeLldpeSaudi="http://api.marketdata.example/web/us-prices.asmx/ListSaudiArabiaPrices",
						url_MePpContract="http://api.marketdata.example/web/us-prices.asmx/ListUAEMonthlyPrices",
						url_MePpOffer="http://api.marketdata.example/web/us-prices.asmx/ListMiddleEastOfferPrices",
						url_MePPSaudi="http://api.marketdata.example/web/us-prices.asmx/ListSaudiArabiaPrices",

						/////EuroPe-Graph
						url_EuropeanPET_Spot="http://api.marketdata.example/web/us-prices.asmx/ListAllEuropePrices",
						url_EuropeanPET_Feedstock="http://api.marketdata.example/web/us-prices.asmx/ListAllEuropePrices",
						url_EuropeanPS_FeedStock="http://api.marketdata.example/web/us-prices.asmx/ListAllEuropePrices",
					    url_EuropeanPS_Spot="http://api.marketdata.example/web/us-prices.asmx/ListAllEuropePrices",
					    url_EuropeanPS_Contract="http://api.marketdata.example/web/us-prices.asmx/ListAllEuropePrices",
						url_EuropeanPVC_Spot="http://api.marketdata.example/web/us-prices.asmx/ListAllEuropePrices",
						url_EuropeanPVC_FeedStock="http://api.marketdata.example/web/us-prices.asmx/ListAllEuropePrices",

						// other home page graphs
						url_Graph="http://api.marketdata.example/web/ipad.asmx/DisplayChartData",
						url_CIFIndiaPricesDomestic = "http://api.marketdata.example/web/asia-prices.asmx/ListCIFIndiaPricesDomestic",
                        url_New_Crude = "http://api.marketdata.example/web/asia-prices.asmx/ListAllCrudePrices",
                        url_industry = "http://api.marketdata.example/web/reports.asmx/IndustryInsights",
                        url_Video = "http://api.marketdata.example/web/news.asmx/homeyoutubelink",
                        url_UsAbsRailcar = "http://api.marketdata.example/web/us-prices.asmx/ListAllUSPrices",
                        url_openmarket = "http://api.marketdata.example/web/us-prices.asmx/ListOpenMarketPrices",
                        url_chemicalprice = "http://api.marketdata.example/web/us-prices.asmx/ListChemicalPrices";

	/**
	 * This field and the two that follow reuse the string in url_EuropeAbspricelist.
	 */
	public static String url_ProductListEuropean_PVC="http://api.marketdata.example/web/us-prices.asmx/ListEuropeProductList";

	public static String url_ProductListEuropean_PS="http://api.marketdata.example/web/us-prices.asmx/ListEuropeProductList";

	/**
	 * Europe PP and HDPE product lists are not among these three; their fields in the long
	 * statement below call the product-list service on the www host.
	 */
	public static String url_ProductListEuropean_PET="http://api.marketdata.example/web/us-prices.asmx/ListEuropeProductList";

	/**
	 * One statement declaring seven fields. url_checkloginforandroid holds a full operation URL,
	 * unlike the bare login service strings above. The two house-ad fields call the contact-us
	 * service on two different hosts.
	 */
	public static String  url_checkloginforandroid="http://api.marketdata.example/web/login.asmx/CheckLoginForAndroid",
			            url_HouseAdd = "http://www.marketdata.example/web/contact-us.asmx/DisplayHouseAds",
			            url_HouseAddPrice = "http://ads.marketdata.example/web/contact-us.asmx/DisplayHouseAdsPriceSection",
			            url_cifproductlist = "http://api.marketdata.example/web/asia-prices.asmx/CIFIndiaProductList",
			            url_cifdomesticnotes = "http://api.marketdata.example/web/asia-prices.asmx/ListNotes",
			            url_news=  "http://api.marketdata.example/web/news.asmx/ListAllNews",
			            url_news_search = "http://api.marketdata.example/web/news.asmx/SearchNewsHeadlines";

	/**
	 * Holds the same all-US-prices string as url_UsLatinPriceList and url_UsAbsRailcar.
	 */
	public static String url_UsAbsFeedstock = "http://api.marketdata.example/web/us-prices.asmx/ListAllUSPrices";
	/**
	 * The only endpoint here that calls the pu-advisory service.
	 */
	public static String url_AdvisorySection = "http://api.marketdata.example/web/pu-advisory.asmx/ListAdvisoryExperts";

	/**
	 * A single statement running to url_ComputeLandedCost, with inline comments grouping fields by
	 * product. The Asian price fields call per-product services such as pe-prices, pp-prices,
	 * pet-prices, ps-prices and pvc-prices. The Asian product lists call the product-list service
	 * on the www host. The two Intermediate fields and url_Naphtha also call the pp-prices
	 * service.
	 */
	public static String url_ProductListAsian_Intermediate = "http://www.marketdata.example/web/product-list.asmx/GetIntermediateProductList",
						 url_ProductListMiddleEast = "http://www.marketdata.example/web/product-list.asmx/GetMiddleEastProductList",
						 url_ProductListEuropean_PP = "http://www.marketdata.example/web/product-list.asmx/GetPPEuropeProductList",
						 url_AsianPP_WeeklyChina = "http://www.marketdata.example/web/pp-prices.asmx/GetPPWeeklychinaPrices",
                         url_AsianLLDPE_WeeklyChina = "http://www.marketdata.example/web/pe-prices.asmx/GetLLDpeweeklyChinaPrices",
                         url_AsianLLDPE_FeaSea = "http://www.marketdata.example/web/pe-prices.asmx/GetLldpeFeaSeaPrices",
                         url_AsianLDPE_WeeklyChina = "http://www.marketdata.example/web/pe-prices.asmx/GetLdpeWeeklyChinaPrices",
						 url_AsianLDPE_FeaSea = "http://www.marketdata.example/web/pe-prices.asmx/GetLdpeFeaSeaPrices",
						 url_AsianAbsSan_CfrAbs = "http://www.marketdata.example/web/abs-san-prices.asmx/ABSInternationalPrices",
						 url_AsianAbsSan_CfrSAN = "http://www.marketdata.example/web/abs-san-prices.asmx/SANInternationalPrices",
                         url_AsianAbsSan_BTSM = "http://www.marketdata.example/web/abs-san-prices.asmx/GetButadieneSMFeedstockPrices",
                         url_AsianAbsSan_ACN = "http://www.marketdata.example/web/abs-san-prices.asmx/GetACNFeedstockPrices",
                         url_AsianAbsSan_SM = "http://www.marketdata.example/web/abs-san-prices.asmx/GetSMFeedstockPrices",
						 url_AsianPP_WeeklyChinaFeedStock = "http://www.marketdata.example/web/pp-prices.asmx/GetPPFeedstockWeeklychinaPrices",
						 url_AsianLDPE_Cfr = "http://www.marketdata.example/web/pe-prices.asmx/GetLdpeInternationalPrices",
                         url_AsianLLDPE_Cfr = "http://www.marketdata.example/web/pe-prices.asmx/GetLLdpeInternationalPrices",

                         //PE
                         url_AsianHDPE_Cfr = "http://www.marketdata.example/web/pe-prices.asmx/GetHdpeInternationalPrices",
                         url_AsianHDPE_FeaSea ="http://www.marketdata.example/web/pe-prices.asmx/GetHdpeFeaSeaPrices",
                         url_AsianHDPE_WeeklyChina="http://www.marketdata.example/web/pe-prices.asmx/GetHdpeWeeklyChinaPrices",
                         url_AsianHDPE_FeedStock = "http://www.marketdata.example/web/pe-prices.asmx/GetPeFeedstockAsianPrices",
                         url_AsianHDPE_WeeklyChinaFeedStock="http://www.marketdata.example/web/pe-prices.asmx/GetPeFeedstockWeeklyChinaPrices",
                         //PET
                         url_AsianPET_FeedStock = "http://www.marketdata.example/web/pet-prices.asmx/GetPetFeedstockAsianPrices",
                         url_AsianPET_MEG ="http://www.marketdata.example/web/pet-prices.asmx/GetPetFeedstockMEGAsianPRices",
                         url_AsianPET_Cfr ="http://www.marketdata.example/web/pet-prices.asmx/GetPetAsianPrices",
                         url_AsianPET_WeeklyChinaFeedStock = "http://www.marketdata.example/web/pet-prices.asmx/GetPetFeedstockWeeklyChinaPrices",
                         //PP
                         url_AsianPP_Cfr = "http://www.marketdata.example/web/pp-prices.asmx/GetPpInternationalPrices",
                         url_AsianPP_FeedStock = "http://www.marketdata.example/web/pp-prices.asmx/GetPPFeedstockAsianPrices",
                         url_AsianPP_FeaSea = "http://www.marketdata.example/web/pp-prices.asmx/Getppfeaseaprices",
                         //PS
                         url_AsianPS_Cfr = "http://www.marketdata.example/web/ps-prices.asmx/GetPsAsianPrices",
                         url_AsianPS_FeedStock = "http://www.marketdata.example/web/ps-prices.asmx/GetPsFeedstockAsianPrices",
                         url_AsianPS_FeaSea = "http://www.marketdata.example/web/ps-prices.asmx/GetPsFeaSeaPrices",
                         url_AsianPS_WeeklyChina = "http://www.marketdata.example/web/ps-prices.asmx/GetPsWeeklyChinaPrices",
                         url_AsianPS_WeeklyChinaFeedStock = "http://www.marketdata.example/web/ps-prices.asmx/GetPsFeedstockWeeklyChinaPrices",
                         //PVC
                         url_AsianPVC_Cfr = "http://www.marketdata.example/web/pvc-prices.asmx/GetPVCAsianPrices",
                         url_AsianPVC_FeedStock ="http://www.marketdata.example/web/pvc-prices.asmx/GetPVCFeedstockAsianPrices",
                         url_AsianPVC_FeaSea = "http://www.marketdata.example/web/pvc-prices.asmx/GetPVCFeaSeaPrices",
                         url_AsianPVC_WeeklyChina = "http://www.marketdata.example/web/pvc-prices.asmx/GetPVCWeeklyChinaPrices",
                         url_AsianPVC_WeeklyChinaFeedStock = "http://www.marketdata.example/web/pvc-prices.asmx/GetPVCFeedstockWeeklyChinaPrices",
                         //EVA
                         url_AsianEVA_CFR = "http://www.marketdata.example/web/eva-prices.asmx/EVAInternationalPrices",
                         //Aromatics
                         url_AsianAromatics = "http://www.marketdata.example/web/aromatics-prices.asmx/GetAromaticsAsiaPrices",

                         //Intermediate
                         url_AsianIntermediate_WeeklyChina ="http://www.marketdata.example/web/pp-prices.asmx/DisplayIntermediateWeeklyChinaPrices",
                         url_AsianIntermediate_CFR = "http://www.marketdata.example/web/pp-prices.asmx/DisplayIntermediatePrices",
                         url_Naphtha ="http://www.marketdata.example/web/pp-prices.asmx/NapthaPrices",

                         //PE
                         url_ProductListAsian_HDPE = "http://www.marketdata.example/web/product-list.asmx/ListHDPEProducts",
                         url_ProductListAsian_LDPE = "http://www.marketdata.example/web/product-list.asmx/ListLDPEProducts",
                         url_ProductListAsian_LLDPE = "http://www.marketdata.example/web/product-list.asmx/ListLLDPEProducts",
                         //PET
                         url_ProductListAsian_PET = "http://www.marketdata.example/web/product-list.asmx/ListPETProducts",
                         //PS
                         url_ProductListAsian_PS = "http://www.marketdata.example/web/product-list.asmx/ListPSProducts",
                         //PVC
                         url_ProductListAsian_PVC = "http://www.marketdata.example/web/product-list.asmx/ListPVCProducts",
                         //PP
                         url_ProductListAsian_PP = "http://www.marketdata.example/web/product-list.asmx/ListPPProducts",
                         //EVA
                         url_ProductListAsian_EVA = "http://www.marketdata.example/web/product-list.asmx/ListEVAProducts",
                         //abs_san
                         url_ProductListAsian_AbsSan = "http://www.marketdata.example/web/product-list.asmx/ListSANProducts",
                         //Europe
                         url_ProductListEuropean_HDPE = "http://www.marketdata.example/web/product-list.asmx/GetPEEuropeProductList",

						 url_ComputeLandedCost = "https://www.marketdata.example/web/common-class.asmx/ComputeLandedCost";

	// SOAP namespace, method names and actions
	public static String nameSpace = "http://api.marketdata.example/",
			methodName_Updation = "InsertUpdateGCMDeviceID",
			soapAction_Updation = "http://marketdata.example/InsertUpdateGCMDeviceID",
			methodName_Acknow = "AddPushAcknowledgment",
			soapAction_Acknow = "http://marketdata.example/AddPushAcknowledgment",

			methodName_checkLogin = "CheckLoginAndroid",
			soapAction_checkLogin = "http://api.marketdata.example/CheckLoginAndroid",

			methodName_isRegistered = "IsRegisteredAndroid",
			soapAction_isRegistered = "http://api.marketdata.example/IsRegisteredAndroid",

			methodName_ContactUs = "AddContactUSAndroid",
			soapAction_ContactUs = "http://api.marketdata.example/AddContactUSAndroid";

	/**
	 * One statement of European contract and spot endpoints plus aromatics and url_PpOffered.
	 * url_EuropeanPVC_Contract and url_EuropeanPET_Contract call the pvc-prices and pet-prices
	 * services, while the other European PVC and PET fields above share the all-Europe-prices
	 * string.
	 */
	public static String   url_EuropeanPVC_Contract = "http://www.marketdata.example/web/pvc-prices.asmx/GetPVCEuropeanPrices",
			               url_EuropeanPET_Contract = "http://www.marketdata.example/web/pet-prices.asmx/GetPetEuropianContractPrices",
			               url_EuropeanHDPE_Contract = "http://www.marketdata.example/web/pe-prices.asmx/GetHdpeEuropeanPrices",
			               url_EuropeanLDPE_Contract = "http://www.marketdata.example/web/pe-prices.asmx/GetLdpeEuropeanContractPrices",
			               url_EuropeanLDPE_Spot = "http://www.marketdata.example/web/pe-prices.asmx/GetLdpeEuropeanSpotPrices",
			               url_EuropeanLLDPE_Contract = "http://www.marketdata.example/web/pe-prices.asmx/GetLldpeEuropeanContractPrices",
			               url_EuropeanLLDPE_Spot = "http://www.marketdata.example/web/pe-prices.asmx/GetLldpeEuropeanSpotPrices",
			               url_EuropeanPP_FeedStock = "http://www.marketdata.example/web/pp-prices.asmx/GetPPFeedstockEuropeanPrices",
			               url_EuropeanPP_Contract = "http://www.marketdata.example/web/pp-prices.asmx/GetPpEuropeContractPrices",
			               url_EuropeanPP_Spot="http://www.marketdata.example/web/pp-prices.asmx/GetPpEuropeSpotPrices",
			               url_EuropeanHDPE_Spot = "http://www.marketdata.example/web/pe-prices.asmx/ListHDPEEuropeanSpotPrices",
			               url_EuropeanAromatics = "http://www.marketdata.example/web/aromatics-prices.asmx/GetAromaticsEuropeanPrices",
			               url_USAromatics = "http://www.marketdata.example/web/aromatics-prices.asmx/GetAromaticsUSPrices",
			               url_PpOffered = "http://www.marketdata.example/web/pp-prices.asmx/ListPPOfferPrices";

	/**
	 * Paired with the password field on the next line. Both are plain public strings, like every
	 * field in this class, and code elsewhere reads them directly.
	 */
	public static String webserviceToken_Username = "YOUR_WEBSERVICE_USERNAME";
	public static String webserviceToken_Password = "YOUR_WEBSERVICE_PASSWORD";

	/**
	 * Holds only the api host root, with no service or operation path.
	 */
	public static String endPointUpdateRegistration = "http://api.marketdata.example/";
	/**
	 * Equals the final path segment of updateRegistrati on the next line, so this string and that
	 * URL name the same operation.
	 */
	public static String tokenUpdateRegistration="UpdateRegistration";
	/**
	 * Full notification-service URL on the host in endPointUpdateRegistration; it ends with a
	 * question mark so query text can be appended directly.
	 */
	public static String updateRegistrati="http://api.marketdata.example/web/notification.asmx/UpdateRegistration?";

	// Keys for values passed between activities
	public static String tokenActivity_Url = "Url";
	/**
	 * Each key must match exactly between the activity that stores a value and the one that reads
	 * it, since bundle keys are case-sensitive. The casing of these values varies, for example
	 * "Title" against "duration", so using the constant avoids mismatches that retyping the
	 * literal could cause.
	 */
	public static String tokenActivity_NoteVisibility = "NoteVisibility";
	public static String tokenActivity_OfferedProduct = "offeredProduct";
	public static String tokenActivity_Title = "Title";
	public static String  tokenActivity_Duration = "duration";
	/**
	 * Distinct from tokenActivity_Country_caustic below, so both values can travel in the same
	 * bundle without overwriting each other.
	 */
	public static String tokenActivity_Country = "country";
	public static String tokenActivity_Grade = "grade";
	public static String tokenActivity_Zone = "zone";
	public static String tokenActivity_Producttype = "producttype";
	/**
	 * Any key string that differs from the others here keeps its value separate from theirs in the
	 * same bundle.
	 */
	public static String tokenActivity_Country_caustic = "country_caustic";

	// / Method for privacy and Condition
	public static String text_LicenseAgreement = "\n"
			+ "END USER LICENSE AGREEMENT\n"
			+ "\n"
			+ "BY DOWNLOADING THIS MOBILE APPLICATION, YOU ACCEPT AND AGREE TO THESE TERMS AND CONDITIONS\n"
			+ "\n"
			+ "This End User License Agreement (the \"Agreement\") for the marketdata.example (together with any updates, the \"Application\") is a legal agreement between user (\"You\" or \"Your\"), and MarketData,(\"MarketData\").By accessing, downloading, copying or otherwise using the Application,You acknowledge that You have read this Agreement, understand it, and agree to be bound by its terms and conditions.If You do not agree to the terms and conditions of this Agreement, do not access, download, copy or use the Application.\n"
			+ "MarketData will not and does not grant You access to the Application unless You agree to the terms of this Agreement.\n"
			+ "\n"
			+ "In consideration of the promises and covenants described below, and other good and valuable consideration, You agree as follows:\n"
			+ "\n"
			+ "1. License Grant; Compliance with Terms of Use. The Application is licensed, not sold, and MarketData reserves all rights not expressly granted in this Agreement. Subject to the terms and conditions hereof, MarketData grants You a personal, nonexclusive, nontransferable, non-sublicenseable, limited license to download and use the Application on a mobile device that You own or control.\n"
			+ "\n"
			+ "2. License Restrictions. Except as specifically provided herein, You may not: (i) distribute or make the Application available over a network where it could be used by multiple devices at the same time; (ii) copy the Application; (iii) modify, adapt, translate, reverse engineer, make alterations, decompile, disassemble or make derivative works based on the Application, except as otherwise permitted by law; or (iv) use, rent, loan, sub-license, lease, distribute or attempt to grant other rights to the Application to third parties.\n"
			+ "\n"
			+ "3. Ownership. All of the content featured or displayed in or through the Application (\"Content\") and all trademarks,service marks and trade names of MarketData included therein, are owned by MarketData, its licensors, vendors, agents and/or its Content providers. All Content is subject to MarketData Terms of Use, as may be amended from time to time.\n"
			+ "\n"
			+ "4. Your Warranty to MarketData. You represent and warrant that: (i) You have the authority to bind Yourself to this Agreement; (ii) Your use of the Application will be solely for purposes that are permitted by this Agreement; and (iii) Your use of the Application will comply with all local, state and federal laws, rules, and regulations (\"Laws\").\n"
			+ "\n"
			+ "5. Privacy. By using the Application, you agree that MarketData may collect and use certain information about you, your mobile device, your use of the Application and the Application's performance in accordance with the Privacy Policy, as may be amended from time to time.\n"
			+ "\n"
			+ "6. Disclaimer of Warranties and Indemnification. MarketData will not be liable for losses or damages arising from or in any way related to your access or use of the Application. TO THE MAXIMUM EXTENT PERMITTED BY APPLICABLE LAW, MARKETDATA IS LICENSING THE APPLICATION \"AS IS,\" \"AS AVAILABLE,\" AND \"WITH ALL FAULTS.\" MARKETDATA MAKES NO REPRESENTATIONS OR WARRANTIES ABOUT THE SUITABILITY, RELIABILITY, TIMELINESS, AND ACCURACY, FOR ANY PURPOSE, OF THE APPLICATION, THE OPERATION OF THE APPLICATION ALONE OR IN CONJUNCTION WITH ANY DEVICE, OR THE CONTENT CONTAINED HEREIN. MARKETDATA DISCLAIMS ALL WARRANTIES, EITHER EXPRESS OR IMPLIED, REGARDING THE APPLICATION AND ITS OPERATION AND EXPRESSLY DISCLAIMS THE IMPLIED WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE AND NON-INFRINGEMENT.\n"
			+ "\n"
			+ "7. Limitation of Liability. TO THE EXTENT NOT PROHIBITED BY LAW, IN NO EVENT SHALL MARKETDATA BE LIABLE FOR ANY CONSEQUENTIAL, INDIRECT, INCIDENTAL, PUNITIVE, SPECIAL OR OTHER RELATED OR SIMILAR DAMAGES WHATSOEVER, INCLUDING WITHOUT LIMITATION, DAMAGES FOR LOSS OF BUSINESS PROFITS, BUSINESS INTERRUPTION, LOSS OF BUSINESS INFORMATION, AND THE LIKE CONNECTED WITH THE USE OF OR INABILITY TO USE THE APPLICATION, AND FOR ANY CAUSE OF ACTION, INCLUDING CONTRACT, TORT (INCLUDING NEGLIGENCE) OR OTHERWISE.\n"
			+ "\n"
			+ "8. Indemnity. You agree to indemnify and hold harmless MarketData and its affiliates, officers, directors, employees, consultants, agents and anyone providing information or software used in the Application from any and all claims arising from, related to, or incidental to Your use of the Application.\n"
			+ "\n"
			+ "9. Termination. This Agreement is effective until terminated. MarketData may immediately terminate this Agreement at any time at its sole discretion with or without notice to you. Additionally, Your rights under this Agreement will terminate automatically if you fail to comply with any term(s) of this Agreement. Upon termination, all legal rights and licenses granted to You hereunder shall terminate immediately and You shall cease all use of the Application and destroy all copies of the Application. All sections that may be reasonably interpreted to or are intended to survive this Agreement will survive this Agreement.\n"
			+ "\n"
			+ "10. Governing Law. This site is created and controlled by M/s Sample Software Pvt. Ltd. Mumbai (India); as such the laws of India shall apply; Courts in Mumbai, shall have jurisdiction in respect of all the disputes arising out of the use of this site or terms, conditions and disclaimers. MarketData reserves the right to make changes to the site and the terms, conditions and disclaimers.\n"
			+ "\n"
			+ "11. Acknowledgment of Understanding/Entire Agreement. You acknowledge that You have read this Agreement, understand it and agree to be bound by its terms and conditions. You also agree that this Agreement is the complete and exclusive statement of the Agreement between MarketData and You and supersedes all proposals, representations or prior agreements, oral or written, and any other communications between MarketData and You relating to the subject matter of this Agreement.\n"
			+ "\n"
			+ "12. Severability. You agree that the terms and conditions stated in this Agreement are severable. If any paragraph, provision, or clause in this Agreement shall be found or be held to be invalid or unenforceable in any jurisdiction, the remainder of this Agreement shall be valid and enforceable.\n"
			+ "\n"
			+ "13. Assignment and Transfer. MarketData may assign, transfer, sell, rent or lend this Agreement, in whole or in part, at any time without notice to You. You may not assign this Agreement or any part of it or any rights to use the Application, in whole or in part, either temporarily or permanently, to any other party. Any attempt to do so is void."
			+ "\n" + "\n" + "\n"
			+ "14. Amendment of this Agreement. MARKETDATA RESERVES THE RIGHT TO MODIFY OR AMEND THIS AGREEMENT FROM TIME TO TIME WITHOUT NOTICE. YOUR CONTINUED USE OF THE APPLICATION FOLLOWING THE POSTING OF CHANGES TO THE AGREEMENT WILL MEAN YOU ACCEPT THOSE CHANGES.\n"
			+ "\n"
			+ "15. The viewing, printing or downloading of any content, information, document, graphics, forms from marketdata.example grants you only a nonexclusive license for use solely by you for your own personal use and not for re-publication, distribution, assignment, sublicense, sale, preparation of derivative works or other use. No part of any content, form or document may be reproduced in any form or incorporated into any information retrieval system, electronic or mechanical, other than for your personal use (and not for resale or redistribution).\n"
			+ "\n"
			+ "BY DOWNLOADING THIS MOBILE APPLICATION, YOU ACCEPT AND AGREE TO THESE TERMS AND CONDITIONS.\n"
			+ "\n" + "\n" + "\n";

	/**
	 * Plain message text with no format placeholders, so it can be shown as it stands; this class
	 * does not decide when it is shown.
	 */
	public static String alert_TrialExpired = "Please register your IMEI number with MarketData team";
}
