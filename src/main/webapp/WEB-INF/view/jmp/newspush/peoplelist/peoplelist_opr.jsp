<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>人员列表</title>
</head>
<body>
<form method="post" action="${url}">
	<input type="hidden" name="iid" value="${peoplelist.iid}">
	<input type="hidden" name="siteId" value="${peoplelist.siteId}">
	<label>名称 <input type="text" name="name" value="${fn:escapeXml(peoplelist.name)}"></label>
	<button type="submit">保存</button>
</form>
</body>
</html>
