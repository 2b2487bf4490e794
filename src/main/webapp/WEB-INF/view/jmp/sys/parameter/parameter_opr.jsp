<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>站点参数</title>
<script type="text/javascript">
function success(message) { alert(message); location.reload(); }
function fail(message) { alert(message); }
</script>
</head>
<body>
<form method="post" action="${url}" enctype="multipart/form-data" target="result">
	<label>站点名称 <input type="text" name="name" value="${fn:escapeXml(site.name)}"></label><br>
	<label>站点颜色 <input type="text" name="color" value="${fn:escapeXml(site.color)}"></label><br>
	<c:forTokens var="f" delims="," items="sitePic,spec,domain,androidUrl,iphoneUrl,ipadUrl,isPush,androidPushAppKey,androidPushAppSecret,iphonePushAppKey,iphonePushAppSecret,ipadPushAppKey,ipadPushAppSecret,pushSaveNum,appsIcon,appDesc,appType">
	<label>${f} <input type="text" name="parameter.${f}" value="${fn:escapeXml(site.parameter[f])}"></label><br>
	</c:forTokens>
	<c:forTokens var="f" delims="," items="jopUrl,firstTitle,middleTitle,lastTitle,firstUrl,middleUrl,lastUrl,firstIphonePic,middleIphonePic,lastIphonePic,firstAndroidPic,middleAndroidPic,lastAndroidPic,firstIpadPic,middleIpadPic,lastIpadPic">
	<label>${f} <input type="text" name="siteSplash.${f}" value="${fn:escapeXml(site.siteSplash[f])}"></label><br>
	</c:forTokens>
	<c:forTokens var="f" delims="," items="logo,iphone1,iphone2,iphone3,iphone4,android1,ipad1">
	<label>${f} <input type="file" name="file_${f}"></label>
	<img src="${jmpurl}/web/site${site.iid}/site/site_${f}.${f == 'logo' ? 'png' : 'jpg'}" alt="" height="40"><br>
	</c:forTokens>
	<button type="submit">保存</button>
</form>
<iframe name="result" style="display:none"></iframe>
</body>
</html>
