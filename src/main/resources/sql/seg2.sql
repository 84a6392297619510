-- Seguridad (seg2): aplicaciones, recursos, permisos, roles, usuarios y claves guardadas.
CREATE TABLE usu_trecurso (id NUMBER(10) PRIMARY KEY, nombre VARCHAR2(100), descripcion VARCHAR2(255));
CREATE TABLE usu_recursos (id NUMBER(10) PRIMARY KEY, tipo NUMBER(10), id_padre NUMBER(10),
  nombre VARCHAR2(100), descripcion VARCHAR2(255), tipo_recurso NUMBER(10));
CREATE TABLE usu_aplicacion (id_recurso NUMBER(10) PRIMARY KEY, nombre_visible VARCHAR2(100),
  descripcion_visible VARCHAR2(255), observaciones VARCHAR2(255), url VARCHAR2(255), categorias VARCHAR2(100));
CREATE TABLE usu_tpermiso (id NUMBER(10) PRIMARY KEY, nombre VARCHAR2(100), descripcion VARCHAR2(255));
CREATE TABLE usu_permisos (id NUMBER(10) PRIMARY KEY, nombre VARCHAR2(100), descripcion VARCHAR2(255), tipo NUMBER(10));
CREATE TABLE usu_rol (id NUMBER(10) PRIMARY KEY, nombre VARCHAR2(100), descripcion VARCHAR2(255), id_recurso NUMBER(10));
CREATE TABLE usu_rolrol (id NUMBER(10), id_padre NUMBER(10), PRIMARY KEY (id, id_padre));
CREATE TABLE usu_rolpermisos (id_permiso NUMBER(10), id_rol NUMBER(10), PRIMARY KEY (id_permiso, id_rol));
CREATE TABLE usu_usurol (nif VARCHAR2(12), id_rol NUMBER(10), grupo NUMBER(1), fecha_inicio DATE, fecha_fin DATE,
  PRIMARY KEY (nif, id_rol));
CREATE TABLE usu_usuario (codigo NUMBER(10) PRIMARY KEY, usuario VARCHAR2(50), clave VARCHAR2(100), nif VARCHAR2(12));
CREATE TABLE usu_clave (id NUMBER(10) PRIMARY KEY, usuario VARCHAR2(100), contrasena VARCHAR2(255), ultimo_cambio DATE,
  periodicidad NUMBER(5), automatico CHAR(1), observaciones VARCHAR2(255));
CREATE TABLE usu_recursopermisoclaves (id_permiso NUMBER(10), id_recurso NUMBER(10), id_clave NUMBER(10),
  PRIMARY KEY (id_permiso, id_recurso, id_clave));
