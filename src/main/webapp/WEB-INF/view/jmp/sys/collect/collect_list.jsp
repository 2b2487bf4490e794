<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>收藏管理</title>
</head>
<body>
<form method="get" action="list.do">
	<input type="text" name="searchText" value="<c:out value="${gridView.searchText}"/>" placeholder="<c:out value="${gridView.searchPlaceholder}"/>">
	<c:if test="${gridView.showAdvSearch}">
		<label>用户名 <input type="text" name="username" value="<c:out value="${username}"/>"></label>
		<label>信息名称 <input type="text" name="infoname" value="<c:out value="${infoname}"/>"></label>
	</c:if>
	<input type="hidden" name="pageSize" value="${gridView.pageSize}">
	<button type="submit">搜索</button>
</form>
<table border="1">
	<tr>
		<c:forEach items="${gridView.heads}" var="head">
			<th align="${head.align}" width="${head.width}"><c:out value="${head.title}"/></th>
		</c:forEach>
	</tr>
	<c:forEach items="${gridView.rows}" var="row">
		<tr>
			<c:forEach items="${gridView.heads}" var="head">
				<td align="${head.align}">
					<c:choose>
						<c:when test="${head.checkbox}"><input type="checkbox" name="${head.field}" value="<c:out value="${row.cells[head.field]}"/>"></c:when>
						<c:otherwise><c:out value="${row.cells[head.field]}"/></c:otherwise>
					</c:choose>
				</td>
			</c:forEach>
		</tr>
	</c:forEach>
</table>
<p>共 ${gridView.total} 条，第 ${gridView.pageNo} / ${gridView.pageCount} 页
<c:forEach begin="1" end="${gridView.pageCount}" var="page">
	<c:url value="list.do" var="pageUrl">
		<c:param name="searchText" value="${gridView.searchText}"/>
		<c:param name="username" value="${username}"/>
		<c:param name="infoname" value="${infoname}"/>
		<c:param name="pageSize" value="${gridView.pageSize}"/>
		<c:param name="pageNo" value="${page}"/>
	</c:url>
	<a href="<c:out value="${pageUrl}"/>">${page}</a>
</c:forEach>
</p>
</body>
</html>
