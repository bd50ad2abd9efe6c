/*
 * Holds the base server address and the relative request paths that network calls use, all in one
 * singleton object. ENDPOINT is the only mutable member. Every path is a compile-time string
 * constant, so its literal is inlined at each call site. The paths carry no host, so a caller must
 * join each one to a base address. That caller also decides how separators and query parameters
 * are added.
 */
package com.vellemex.Constant

object Constant {

    /**
     * This is a var, unlike every other member, so any code in the process can point all later
     * requests at another host by assigning it. It has no trailing slash, so a path joined by
     * plain concatenation needs its own leading slash, as most paths here have.
     */
    var ENDPOINT = "https://newapi.market-data.example"

    const val getRegistration = "/Registration/userregistration"

    const val getSqueeze = "/CommonService/GetSqueezeImageDetails"

    /**
     * This differs from getSqueeze in both name and path, so the two constants reach separate
     * resources under the same CommonService group and cannot be swapped.
     */
    const val getSquenze = "/CommonService/squeezpage"

    const val getLogin = "/Registration/loginscreen"

    const val getContact = "/masters/contactus"

    const val getTerms = "/masters/termsncondition"

    const val getforceUpdate = "/ForceUpdate/checkversiondetails"

    /**
     * This path has no leading slash and names an .asmx method, like the other web/... entries.
     * Plain concatenation onto ENDPOINT would put "web" directly after the host name, so a caller
     * using it must add the separator itself.
     */
    const val getMap = "web/ipad.asmx/DisplayChartData"

    const val getUSPrice = "/USPrices/usamenu"

    const val getTurkeyPriceMenu = "/turkeyprices/turkeymenu"

    const val getEuropePriceMenu = "/europeprices/europemenu"

    const val getEuropePrice = "/europeprices/europeprices"

    /**
     * This has no leading slash, while getTurkeyPriceNew below has one. The two point at different
     * resources, a product list and price data, so neither name stands in for the other.
     */
    const val getTurkeyPrice = "TurkeyPrices/turkeyproductlist"
    const val getTurkeyPriceNew = "/turkeyprices/turkeyprices"

    const val getLatestVersion = "/Home/islatestversion"

    const val getInterm_WeeklyChina = "web/asia-prices.asmx/ListAllWeeklyChinaPrices"

    const val getPricedetail = "web/us-prices.asmx/ListAllUSPrices"

    const val getChemicalDetails = "/AsiaPrices/regionwiseasiachemicalprices"

    const val getChemicalsDetails = "web/us-prices.asmx/ListInternationalChemicalPrices"

    const val getChemicalsIndDetails = "/AsiaPrices/chemicalpriceslist"

    const val getChemicalsIndDetails2 = "/AsiaPrices//chemicalprices"

    const val getAromatics = "web/asia-prices.asmx/ListAllAromaticsPrices"

    const val getUpdateProfile = "/Registration/updateprofile"

    /**
     * This differs from getUpdateProfile only in the case of "registration". Both reach the same
     * handler only if the server matches paths case-insensitively.
     */
    const val getUpdateProfileNew = "/registration/updateprofile"

    const val getCfrFeedstock = "web/asia-prices.asmx/ListPETFeedstockPrices"

    const val getFarEast = "web/asia-prices.asmx/ListAllFeedstockPrices"

    const val getCountryAndCode = "/Registration/GetMasters"

    const val getChartForTurkey = "/turkeyprices/turkeygraphdata"

    const val getChartEnergy = "/AsiaPrices/energygraphdata"

    const val getSpotdetail = "web/us-prices.asmx/ListUSSpotPrices"

    const val getNaphtha = "/AsiaPrices/naphthapriceslist"

    const val getIntermPetro = "/AsiaPrices/intermediatepriceslist"

    const val getPetPolymer = "/USPrices/listusweeklyprices"

    const val getEnergy = "/AsiaPrices/energymenu"

    /**
     * This starts without a slash, while the related getEnergy menu path starts with one. Joining
     * the two onto the same base therefore needs different handling.
     */
    const val getEnergyPrice = "AsiaPrices/energyprices"

    const val getAsiaOffer = "/AsiaPrices/allofferpriceslist"

    const val getCMS_Offer = "/OfferPrice/productsPrice"

    const val getCMS_Offer_for_Chemical = "/OfferPrice/chemicalOfferPrices"

    const val getContractdetail = "web/us-prices.asmx/ListUSContractPrices"

    const val getCountryDetails = "/registration/stateByCountryID"

    const val getProductList = "/masters/productlist"

    const val getCreate = "/registration/create"

    const val getSalutationAndCountry = "/registration/masters"

    const val getRequestAccess = "/Registration/requestaccess"

    const val getWeeklyChina = "/AsiaPrices/feedstockandweeklychinapriceslist"

    const val getFeedbackList = "/feedback/feedbacktype"

    const val getFeedbackPost = "/Feedback/postfeedback"

    const val getContactusform = "/users/contactus"

    const val geteuropeprice = "/EuropePrices/europeproductlist"

    const val geteuropepriceData = "/EuropePrices/listalleuropeprices"

    const val getCnfFeedstock = "/AsiaPrices/petfeedstockpriceslist"

    const val getOpenMarketProducts = "/AsiaPrices/openmarketproductlist"

    const val getOpenMarketDetail = "/AsiaPrices/openmarketpriceslist"

    const val getHomeContract = "/EuropePrices/europecontractproduct"

    const val getHomeContractDetails = "/EuropePrices/europecontractprices"

    const val getEuropeChemicals = "/EuropePrices/europechemicalprices"

    const val getEuropeAero = "/AsiaPrices/allaromaticsprices"

    const val aromaticsproductlist = "/AsiaPrices/aromaticsproductlist"

    const val getCFIIndiaPrice = "/Home/homepagecifindiaprices"

    const val getCIFIndianProducerPrices="/asiaprices/indianproducerprices"

    const val getCIFIndiaDomestic="/AsiaPrices/cifprices"

    const val getCrudPrice = "/Home/homepagecrudeoilprices"

    const val getCheckRegister = "/Home/isregistered"

    const val getChangePassword = "/Registration/changepassword"

    const val getHomePrice = "/Home/homeprices"

    const val getHomeNews = "/home/homepagenews"

    const val getNotification = "/notification/newsnotification"

    const val getKYCStatus = "/customerkyc/insertkyc"

    const val getCIFIndia = "/AsiaPrices/cifindiaproductlist"

    const val getCheckLogin = "/Home/checkLogin"

    const val getAdvisory = "/PUAdvisory/listadvisoryexperts"

    const val getChartUS = "/ChartData/uschartdata"

    const val getChartEurope = "/ChartData/europechartdata"

    const val getChartAsia = "/ChartData/asiachartdata"

    const val getChartSauthAsia = "/asiaprices/southasiagraphdata"

    const val getChartAsiaSEA = "/asiaprices/seagraphdata"

    const val getChartAsiaFEA = "/asiaprices/feagraphdata"

    const val getChartChinaAsia = "/asiaprices/chinagraphdata"

    const val getChartSauthAsiaOpenMarket = "/asiaprices/openmarketgraphdata"

    const val getChartSauthAsiaIndianProducePrices = "/asiaprices/indianproducergraphdata"

    const val getChartMiddle = "/ChartData/middleeastchartdata"

    const val getChartUsa = "/USPrices/usagraphdata"

    const val getChartForUsaLatinAmerica = "/LatinAmerica/LatinAmericaGraphData"

    const val getChartMiddleEast = "/MiddleEast/middleeastgraphdata"


    const val getAllNews = "/news/listallnews"

    const val getSearchNews = "/news/searchnewsheadlines"

    const val getAllNewsNews = "/news/turkeynews"

    const val getSearchTurkeyNews = "/news/searchturkeynews"

    const val getUserProfile = "/registration/userprofile"

    /**
     * This and getPriceForRecycler start without a slash, while getAsiaRecyclerChart for the same
     * section starts with one. The menu, price and chart requests for recycled prices do not share
     * one joining rule.
     */
    const val getRecycle = "asiaprices/recycledmenu"

    const val getPriceForRecycler = "asiaprices/recycledprices"

    const val getAsiaRecyclerChart = "/asiaprices/recycledgraphdata"

    const val getUsPrice2 = "/USPrices/usaprices"

    const val getseaprice = "/asiaprices/seamenu"

    const val getfeaprice = "/asiaprices/feamenu"

    const val getasiaprice = "/AsiaPrices/asiaproductlist"

    const val getsouthasiaprice = "/asiaprices/southasiamenu"

    const val getseaprice2 = "/asiaprices/seaprices"

    const val getfeaprice2 = "/asiaprices/feaprices"

    const val getSouthAsiaPrice2 = "/asiaprices/southasiaprices"

    const val getSouthAsiaIndianProducerPrices="/asiaprices/southasiaindianproducerprices"

    const val getChinaPriceNew = "/asiaprices/chinamenunew"

    const val getChinaPriceNewAsia = "/asiaprices/chinaprices"

    const val getSouthAsiaOpenMarket = "/asiaprices/openmarketprices"

    const val getChinaPrice = "/asiaprices/chinamenu"

    const val getYoutube = "/Home/homepageyoutubevideos"

    const val getMoreVideos = "/Home/youtubemorevideos"

    const val getMiddleEast = "/MiddleEast/middleeastproductlist"

    const val getMiddleEastPriceNew = "MiddleEast/Middleeastmenunew"

    const val getMiddleEastPriceNew2 = "MiddleEast/middleeastprices"

    /**
     * getTurkeyLocalPrice below holds the identical string, so both names reach the same resource.
     * Editing one constant leaves the other unchanged.
     */
    const val getTurkeyLocalPrices = "/turkeyprices/turkeylocalprices"

    const val getTurkeyLocalPrice = "/turkeyprices/turkeylocalprices"

    const val getGccSpot = "/MiddleEast/gccspotprices"

    const val getMESaudi = "/MiddleEast/saudiarabiaprices"

    const val getMEUAE = "/MiddleEast/uaemonthlyprices"

    const val getLatinAmericaPrice="/LatinAmerica/LatinAmericaMenu"

    const val getUsLatinAmericaPrice2="/LatinAmerica/LatinAmericaPrices"

    const val getTurkeyOffer="/turkeyprices/turkeyOfferPrices"

    const val getMEOffer="/MiddleEast/middleeastofferprices"

    const val getUSPriceDetail="/USPrices/listallusprices"

    const val getChemicals="/AsiaPrices/chemicalproductlist"

    const val getKYCMaster = "/customerkyc/kycmasterdata"

    /**
     * This ends in "?", so callers append query parameters directly, for example "a=1&b=2". Any
     * path segment added after it would fall inside the query string.
     */
    const val getKYCMasterNew = "/registration/kycmasters?"
}
